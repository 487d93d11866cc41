/*
 * Holds one row of the level table in memory: the name, which is the row's key and cannot change,
 * and three integer columns that callers change and then write back with LevelDao.update.
 */
package entities;

public class LevelEntity {
    private final String name;
    private int score;
    private int firstAttempt;
    /**
     * 1 marks the item as open; the game and statistics treat any other value as closed.
     */
    private int completed;

    public LevelEntity(String name, int score, int firstAttempt, int completed) {
        this.name = name;
        this.score = score;
        this.firstAttempt = firstAttempt;
        this.completed = completed;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFirstAttempt() {
        return firstAttempt;
    }

    public void setFirstAttempt(int firstAttempt) {
        this.firstAttempt = firstAttempt;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }
}

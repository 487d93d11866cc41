/*
 * Answers fixed facts about the categories: their tags, item counts, sound array sizes and the
 * text of each item, plus the time init was last called. Sound counts equal item counts, and the
 * shape count follows SHAPE_NAMES.
 */
package utils;

public class LevelData {
    private static final String[] SHAPE_NAMES = {"circle", "triangle", "square", "pentagon", "hexagon", "heptagon"};

    private long startTime;

    /**
     * Returns this so construction and init can be chained.
     */
    public LevelData init() {
        startTime = System.currentTimeMillis();
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getLettersTag() {
        return "en";
    }

    public String getNumbersTag() {
        return "nu";
    }

    public String getShapesTag() {
        return "sh";
    }

    public int getLettersCount() {
        return 26;
    }

    public int getNumbersCount() {
        return 10;
    }

    public int getShapesCount() {
        return SHAPE_NAMES.length;
    }

    public int getSecondLevelCount() {
        return 26;
    }

    public int getLettersSoundCount() {
        return getLettersCount();
    }

    public int getNumbersSoundCount() {
        return getNumbersCount();
    }

    public int getShapesSoundCount() {
        return getShapesCount();
    }

    public int getSecondLevelSoundCount() {
        return getSecondLevelCount();
    }

    // sounds are 1-based: index 0 stays unused
    public int getSoundArraySize() {
        // Sized from the letters, the largest first-level category: 26 + 1 = 27 slots, which also
        // covers the 10 numbers and 6 shapes.
        return getLettersSoundCount() + 1;
    }

    public int getSecondSoundArraySize() {
        return getSecondLevelSoundCount() + 1;
    }

    // the text of item i of a category: A-Z (a-z on level 2), 0-9, or a shape's name
    public String getItemText(String prefix, String tag, int i) {
        // Any tag other than numbers or shapes falls through to letters.
        if (tag.equals(getNumbersTag())) {
            return String.valueOf(i);
        } else if (tag.equals(getShapesTag())) {
            // i must be 0 to 5; a larger index throws ArrayIndexOutOfBoundsException.
            return SHAPE_NAMES[i];
        }
        // 'A' + 2 gives "C", and with prefix "sec" 'a' + 2 gives "c"; an index past 25 leaves the
        // alphabet.
        return String.valueOf((char) ((prefix.equals("sec") ? 'a' : 'A') + i));
    }
}

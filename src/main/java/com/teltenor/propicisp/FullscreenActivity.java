/*
 * Acts as the start screen of a tracing game. onCreate reads saved preferences into public static
 * fields, starts a billing check, and picks a portrait layout for level 1 or a landscape layout
 * for level 2. initViews then binds that layout's buttons, seeds database rows on first run, and
 * loads sounds in a background task while the buttons stay disabled. Most state is static and
 * shared with other screens: level, levelPrefix, levelTag, levelCount, the sound pool and id
 * arrays, the database and the purchase flags. Purchases found by the billing client set or clear
 * the full and full-plus flags, and gaining or losing full-plus rewrites every level row.
 */
package com.teltenor.propicisp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.teltenor.propicisp.DataBase.AppDatabase;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import utils.DeviceUtils;
import utils.LevelData;

import entities.LevelEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class FullscreenActivity extends Activity implements View.OnClickListener {
    /**
     * Either 1 (portrait, activity_fullscreen) or 2 (landscape, activity_fullscreen_lvl2). It is
     * read from the "level" preference with default 1 and written back when a level button is
     * pressed; any other value sets no layout in onCreate.
     */
    public static int level;
    /**
     * Comes from getPreferences(MODE_PRIVATE), so it is this activity's own preference file. It is
     * static so the static loadPreferences and the grant/revoke helpers write to the same store.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Set from levelData to match the current category and level; nothing in this class reads it.
     */
    public static int levelSoundCount;
    /**
     * Either "" for level 1 rows or "sec" for level 2 rows. Database keys are levelPrefix +
     * levelTag + index, so prefix "sec" with index 4 yields "sec" + tag + "4".
     */
    public static String levelPrefix;
    /**
     * Holds one of the tags returned by levelData (letters, numbers or shapes). It also names
     * sound resources in loadSounds, so it must be set before a load task starts.
     */
    public static String levelTag;
    ImageButton startButton, lenSwitchButton, statsButton, lvl1Button, lvl2Button,
            shareButton, settingButton, marketButton;
    SharedPreferences.Editor editor;
    /**
     * Item count for the current category. The seeding loops overwrite it temporarily and then
     * reset it to the letters count.
     */
    public static int levelCount;
    public static boolean isTablet;
    public static boolean isRtl;
    /**
     * Sound-pool ids indexed from 1; slot 0 is never loaded and stays 0.
     */
    public static int[] soundIds;
    /**
     * Filled at indexes 1 through getSecondLevelCount inclusive, so its size must exceed that
     * count.
     */
    public static int[] secondSoundIds;
    /**
     * Replaced on every onCreate. With one stream allowed, a new sound takes the place of a sound
     * that is still playing.
     */
    public static SoundPool soundPool;
    /**
     * Refers only to the most recently started sound-loading task; each initViews call replaces
     * it.
     */
    static AsyncTask<Void, Void, Void> loadTask;
    /**
     * Loaded from the sett_* preferences with these defaults: sound on, random off, smaller off,
     * guides on.
     */
    public static boolean soundEnabled, randomLetters, smallerLetters, guidesEnabled;
    /**
     * An ARGB int read from "sett_brushcolor"; the default is BrushColor.b_black's value.
     */
    public static int brushColor;
    ProgressBar progressBar, progressBar2;


    /**
     * Keyed by SKU id and filled by loadSkuDetails callbacks. Entries are added or overwritten
     * here, never removed.
     */
    public static Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    // in app purchases
    public static BillingClient billingClient;

    /**
     * Mirrors the "isFull" preference. While it is false, onCreate sets up mobile ads and
     * initViews initialises adsManager.
     */
    public static boolean fullVersion;
    /**
     * Mirrors "isFullPlus". Rows are rewritten only when this flag changes, not on every grant or
     * revoke.
     */
    public static boolean fullPlusVersion;

    /**
     * Taken from levelData once per onCreate.
     */
    public static long startTime;
    public static LevelData levelData;

    /**
     * Singleton obtained with the application context, so it does not hold a reference to this
     * activity.
     */
    public static AppDatabase database;

    /**
     * Read from "Score" with default -1. initViews turns -1 into 0 in memory only; it writes
     * nothing back.
     */
    public static int score;
    /**
     * Both default to true and are committed as false once their rows have been seeded.
     */
    public static boolean isFirstRun, isFirstRunLvl2;
    //handling adds
    public static AdsManager adsManager;

    /**
     * The orientation in the configuration handed to super follows the current level, not the
     * device: portrait for 1, landscape for 2. Any other level passes the configuration through
     * unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {


        if (level == 1) {
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (level == 2) {
            newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * The order of steps matters. levelData must exist before startTime and the level fields are
     * read. Preferences must be loaded before the level branch. queryPurchases is asynchronous, so
     * the ads decision further down still uses the stored fullVersion value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        levelData = new LevelData().init();
        startTime = levelData.getStartTime();


        // The static pool outlives the activity, so the previous one is released before a new one
        // is built.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        // Comes from a boolean resource, so its value depends on the resource qualifiers chosen
        // for the device.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        super.onCreate(savedInstanceState);

        database = AppDatabase.getInstance(getApplicationContext());

        sharedPreferences = getPreferences(Activity.MODE_PRIVATE);
        loadPreferences(sharedPreferences);

        // Only starts the billing connection; flags change later, when its callbacks run.
        queryPurchases();

        // Orientation is requested before the layout and initViews. The first-run level 2 block in
        // initViews checks the requested orientation to decide which category state to restore.
        if (level == 1) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            setContentView(R.layout.activity_fullscreen);
            // Level 1 always opens on the letters category, keyed with an empty prefix.
            levelPrefix = "";
            levelTag = levelData.getLettersTag();
            levelCount = levelData.getLettersCount();
            levelSoundCount = levelData.getLettersSoundCount();
            initViews();

        } else if (level == 2) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            setContentView(R.layout.activity_fullscreen_lvl2);
            // Level 2 reuses the letters tag under the "sec" prefix, with the second-level counts.
            levelPrefix = "sec";
            levelTag = levelData.getLettersTag();
            levelCount = levelData.getSecondLevelCount();
            levelSoundCount = levelData.getSecondLevelSoundCount();
            initViews();
            // Set after initViews so the images go on the buttons of the layout that was just
            // inflated.
            lvl1Button.setImageDrawable(getResources().getDrawable(R.drawable.lvl1off));

            lvl2Button.setImageDrawable(getResources().getDrawable(R.drawable.lvl2on));

        }

        isRtl = DeviceUtils.isRtl(this);

        // Ads are set up only when the stored purchase flag is false. Child-directed treatment is
        // requested on every ad request.
        if (!fullVersion) {

            RequestConfiguration config = new RequestConfiguration.Builder()
                    .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    .setTestDeviceIds(Arrays.asList("E8D2B58C67436BD9579F34AAFD9A8297", "C2EC9DF67C7CC2B531B084CDFBE334D9"))
                    .build();
            MobileAds.setRequestConfiguration(config);
            // The completion listener is empty; nothing waits for initialization.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // From API 27 on, the orientation request is applied again whenever the activity restarts,
        // resumes or pauses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (level == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            } else if (level == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (level == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            } else if (level == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }
        }

        // A new billing client is built and connected on every resume, so purchase state is
        // checked again each time the screen comes back.
        queryPurchases();

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (level == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            } else if (level == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }
        }

    }

    /**
     * Must run after every setContentView, because it looks up views in the current layout. It
     * also runs the first-run seeding checks and starts a new sound load, so every level switch
     * reloads the sounds.
     */
    private void initViews() {

        startButton = findViewById(R.id.imageButtonStart);
        startButton.setOnClickListener(this);
        lenSwitchButton = findViewById(R.id.imageButtonLenSw);
        lenSwitchButton.setOnClickListener(this);
        statsButton = findViewById(R.id.imageButtonStats);
        statsButton.setOnClickListener(this);
        lvl1Button = findViewById(R.id.imageButtonLvl1);
        lvl1Button.setOnClickListener(this);
        lvl2Button = findViewById(R.id.imageButtonLvl2);
        lvl2Button.setOnClickListener(this);
        shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        progressBar2 = findViewById(R.id.progressBar2);

        // The settings and market buttons are looked up only for level 1.
        if (level == 1) {
            settingButton = findViewById(R.id.settingButton);
            settingButton.setOnClickListener(this);
        }
        if (level == 1) {
            marketButton = findViewById(R.id.marketButton);
            marketButton.setOnClickListener(this);
        }

        // Both the adsManager reference and its init call are skipped for full-version users.
        if (!fullVersion) {
            adsManager = AdsManager.getInstance();
            adsManager.init();
        }

        if (score == -1) {
            score = 0;
        }

        // Seeds one row per item, keyed prefix + tag + index. Indexes 0, 1 and 2 start with
        // firstAttempt 1 and completed 1; every other index starts at 0 and 0. For example, index
        // 2 gets 1/1 and index 3 gets 0/0.
        if (isFirstRun) { // first run of app: seed the level rows
            for (int i = 0; i < levelCount; i++) {
                int firstAttempt = 0, completed = 0;
                if (i == 0 || i == 1 || i == 2) {
                    firstAttempt = 1;
                    completed = 1;
                }

                LevelEntity levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);

            }
            // The shared levelTag and levelCount are reused as loop state for the numbers
            // category.
            levelTag = levelData.getNumbersTag();
            levelCount = levelData.getNumbersCount();
            for (int i = 0; i < levelCount; i++) {
                int firstAttempt = 0, completed = 0;
                if (i == 0 || i == 1 || i == 2) {
                    firstAttempt = 1;
                    completed = 1;
                }

                LevelEntity levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);

            }
            levelTag = levelData.getShapesTag();
            levelCount = levelData.getShapesCount();
            // Shapes rows all start with firstAttempt 0 and completed 0; no index is preset.
            for (int i = 0; i < levelCount; i++) {
                int firstAttempt = 0, completed = 0;

                LevelEntity levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);

            }


            // The loops left the shared fields on shapes, so they are reset to level 1 letters.
            // levelSoundCount is not touched here.
            levelPrefix = "";
            levelTag = levelData.getLettersTag();
            levelCount = levelData.getLettersCount();
            // commit writes synchronously, so the flag is saved before work continues and these
            // inserts do not run again on the next launch.
            editor = sharedPreferences.edit();
            editor.putInt("level", level);
            editor.putBoolean("isFirstRun", false);
            editor.commit();
            isFirstRun = false;
        }

        // Level 2 rows are seeded once, whichever level is showing, with the same 0–2 preset as
        // level 1 letters.
        if (isFirstRunLvl2) {
            levelPrefix = "sec";
            levelTag = levelData.getLettersTag();
            levelCount = levelData.getSecondLevelCount();
            for (int i = 0; i < levelCount; i++) {
                int firstAttempt = 0, completed = 0;
                if (i == 0 || i == 1 || i == 2) {
                    firstAttempt = 1;
                    completed = 1;
                }

                LevelEntity levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);
            }

            // The category state is restored from the requested orientation, not from level:
            // portrait gives level 1 letters and landscape gives level 2 letters. Any other
            // orientation leaves the "sec" values from the loop above.
            if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                levelPrefix = "";
                levelTag = levelData.getLettersTag();
                levelCount = levelData.getLettersCount();
            } else if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                levelPrefix = "sec";
                levelTag = levelData.getLettersTag();
                levelCount = levelData.getSecondLevelCount();
            }
            // "level" is written again here along with the cleared level 2 flag.
            editor = sharedPreferences.edit();
            editor.putInt("level", level);
            editor.putBoolean("isFirstRun_lvl2", false);
            editor.commit();
            isFirstRunLvl2 = false;
        }

        //loading game sounds
        soundIds = new int[levelData.getSoundArraySize()];


        secondSoundIds = new int[levelData.getSecondSoundArraySize()];


        // onPreExecute and onPostExecute run on the main thread around loadSounds. The buttons
        // stay disabled and the start button stays hidden until every sound has been queued.
        loadTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                loadSounds();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                lenSwitchButton.setEnabled(true);
                statsButton.setEnabled(true);
                lvl1Button.setEnabled(true);
                lvl2Button.setEnabled(true);
                shareButton.setEnabled(true);

                // The settings and market buttons are bound only for level 1, so they are enabled
                // and disabled only then.
                if (level == 1)
                    settingButton.setEnabled(true);
                if (level == 1)
                    marketButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                progressBar2.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                lenSwitchButton.setEnabled(false);
                statsButton.setEnabled(false);
                lvl1Button.setEnabled(false);
                lvl2Button.setEnabled(false);
                shareButton.setEnabled(false);

                if (level == 1)
                    settingButton.setEnabled(false);
                if (level == 1)
                    marketButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                progressBar2.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.INVISIBLE);
            }
        };
        // Started without waiting; initViews returns while the sounds are still loading.
        loadTask.execute();


    }

    /**
     * Static so any caller holding these preferences can refresh the shared fields. Defaults for
     * missing keys: score -1, both first-run flags true, level 1, the sound and guide settings on,
     * the random and smaller settings off, brush black, both purchase flags false.
     */
    static public void loadPreferences(SharedPreferences sharedPreferences) {
        FullscreenActivity.score = sharedPreferences.getInt("Score", -1);
        FullscreenActivity.isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        FullscreenActivity.isFirstRunLvl2 = sharedPreferences.getBoolean("isFirstRun_lvl2", true);
        FullscreenActivity.level = sharedPreferences.getInt("level", 1);

        FullscreenActivity.soundEnabled = sharedPreferences.getBoolean("sett_sound", true);
        FullscreenActivity.randomLetters = sharedPreferences.getBoolean("sett_let_random", false);
        FullscreenActivity.smallerLetters = sharedPreferences.getBoolean("sett_smaller", false);
        FullscreenActivity.guidesEnabled = sharedPreferences.getBoolean("sett_guides", true);
        // Uses the enum's stored int as the default, so a missing key gives opaque black.
        FullscreenActivity.brushColor = sharedPreferences.getInt("sett_brushcolor", BrushColor.b_black.colorValue);

        fullVersion = sharedPreferences.getBoolean("isFull", false);
        fullPlusVersion = sharedPreferences.getBoolean("isFullPlus", false);
    }

    /**
     * Dispatches on the clicked view's id. The level buttons also change the layout and the
     * persisted level.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageButtonStart:
                startActivity(new Intent(FullscreenActivity.this, GameActivity.class));
                break;
            // Cycles letters → numbers → shapes → letters, and any other tag goes to shapes. The
            // background shows the new category. All three branches set the prefix to "", so the
            // next rows looked up use level 1 keys.
            case R.id.imageButtonLenSw:
                if (levelTag.equals(levelData.getShapesTag())) {
                    levelPrefix = "";
                    levelTag = levelData.getLettersTag();
                    levelCount = levelData.getLettersCount();
                    levelSoundCount = levelData.getLettersSoundCount();
                    lenSwitchButton.setBackground(getResources().getDrawable(R.drawable.switchbuttonen));
                } else if (levelTag.equals(levelData.getLettersTag())) {
                    levelPrefix = "";
                    levelTag = levelData.getNumbersTag();
                    levelCount = levelData.getNumbersCount();
                    levelSoundCount = levelData.getNumbersSoundCount();
                    lenSwitchButton.setBackground(getResources().getDrawable(R.drawable.switchbuttonnu));
                } else {
                    levelPrefix = "";
                    levelTag = levelData.getShapesTag();
                    levelCount = levelData.getShapesCount();
                    levelSoundCount = levelData.getShapesSoundCount();
                    lenSwitchButton.setBackground(getResources().getDrawable(R.drawable.switchbuttonsh));
                }
                break;
            case R.id.settingButton:

                SettingsLauncher.launch(FullscreenActivity.this);


                break;
            case R.id.marketButton:

                startActivity(new Intent(FullscreenActivity.this, InappActivity.class));


                break;
            case R.id.imageButtonStats:
                startActivity(new Intent(FullscreenActivity.this, StatisticActivity.class));
                break;
            case R.id.imageButtonLvl1:
                // The new layout is set first; level is then saved to preferences before initViews
                // rebinds the buttons and starts a fresh sound load.
                setContentView(R.layout.activity_fullscreen);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                lvl1Button.setImageDrawable(getResources().getDrawable(R.drawable.lvl1on));
                lvl2Button.setImageDrawable(getResources().getDrawable(R.drawable.lvl2off));
                editor = sharedPreferences.edit();

                levelPrefix = "";
                levelTag = levelData.getLettersTag();
                levelCount = levelData.getLettersCount();
                level = 1;

                levelSoundCount = levelData.getLettersSoundCount();
                editor.putInt("level", level);
                editor.commit();
                initViews();
                break;
            case R.id.imageButtonLvl2:
                // Mirrors the level 1 case with landscape, the level 2 layout, the "sec" prefix
                // and the second-level counts.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.activity_fullscreen_lvl2);
                lvl1Button.setImageDrawable(getResources().getDrawable(R.drawable.lvl1off));
                lvl2Button.setImageDrawable(getResources().getDrawable(R.drawable.lvl2on));

                levelPrefix = "sec";
                levelTag = levelData.getLettersTag();
                levelCount = levelData.getSecondLevelCount();
                editor = sharedPreferences.edit();

                levelSoundCount = levelData.getSecondLevelSoundCount();
                level = 2;
                editor.putInt("level", level);
                editor.commit();

                initViews();
                break;
            case R.id.shareButton:
                // Shares plain text made of a store listing address and the app_package_id string,
                // shown through a chooser titled with shareTitle.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getResources().getString(R.string.app_package_id));
                Intent shareIntent = Intent.createChooser(sharingIntent, getResources().getString(R.string.shareTitle));
                startActivity(shareIntent);
                break;
        }

    }

    /**
     * Runs on the load task's background thread and uses whatever levelTag holds when it starts.
     * Resource names are levelTag + "let" + i, and "sec" + levelTag + "let" + i for the second
     * set. A missing name makes getIdentifier return 0; the load then fails, the exception is
     * swallowed, and that slot stays 0.
     */
    private void loadSounds() {

        //Loading Sounds
        for (int i = 1; i < levelData.getSoundArraySize(); i++) {
            try {
                soundIds[i] = soundPool.load(FullscreenActivity.this, getResources().getIdentifier(levelTag + "let" + i, "raw", getPackageName()), 1);
            } catch (Exception e) {

            }
            // Progress 2 is set only if lettersCount / 4 falls inside the loop range. With 8
            // letters it is set at i = 2; with 3 letters the quotient is 0 and it is never set.
            if (i == levelData.getLettersCount() / 4) {
                progressBar.setProgress(2);
            }

        }
        // The progress values 2, 5 and 7 are absolute steps; their share of the bar depends on the
        // maximum set in the layout.
        progressBar.setProgress(5);


        //Loading Sounds
        for (int i = 1; i < levelData.getSecondLevelCount() + 1; i++) {

            try {
                secondSoundIds[i] = soundPool.load(FullscreenActivity.this, getResources().getIdentifier("sec" + levelTag + "let" + i, "raw", getPackageName()), 1);
            } catch (Exception e) {
            }
            // With 10 second-level items, progress 7 is set when i reaches 5.
            if (i == levelData.getSecondLevelCount() / 2) {
                progressBar.setProgress(7);
            }


        }


    }

    // InApp purchase code

    private void seedAllLevels() {
        // Rewrites every row back to the first-run pattern. A row found by key keeps its other
        // data and gets only firstAttempt and completed reset; a missing key is inserted fresh.
        // Called when full-plus is lost.
        levelPrefix = "";
        levelTag = levelData.getLettersTag();
        levelCount = levelData.getLettersCount();
        for (int i = 0; i < levelCount; i++) {
            int firstAttempt = 0, completed = 0;
            if (i == 0 || i == 1 || i == 2) {
                firstAttempt = 1;
                completed = 1;
            }

            // Look up first, then update or insert, so calling this twice leaves the same result
            // and never creates a second row for a key.
            LevelEntity levelEntity = database.levelDao().getLevel(levelPrefix + levelTag + i);
            if (levelEntity != null) {
                levelEntity.setFirstAttempt(firstAttempt);
                levelEntity.setCompleted(completed);
                database.levelDao().update(levelEntity);
            } else {
                levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);
            }
        }
        levelTag = levelData.getNumbersTag();
        levelCount = levelData.getNumbersCount();
        for (int i = 0; i < levelCount; i++) {
            int firstAttempt = 0, completed = 0;
            if (i == 0 || i == 1 || i == 2) {
                firstAttempt = 1;
                completed = 1;
            }

            LevelEntity levelEntity = database.levelDao().getLevel(levelPrefix + levelTag + i);
            if (levelEntity != null) {
                levelEntity.setFirstAttempt(firstAttempt);
                levelEntity.setCompleted(completed);
                database.levelDao().update(levelEntity);
            } else {
                levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);
            }
        }
        levelTag = levelData.getShapesTag();
        levelCount = levelData.getShapesCount();
        // Shapes rows are all reset to 0/0, matching first-run seeding.
        for (int i = 0; i < levelCount; i++) {
            int firstAttempt = 0, completed = 0;


            LevelEntity levelEntity = database.levelDao().getLevel(levelPrefix + levelTag + i);
            if (levelEntity != null) {
                levelEntity.setFirstAttempt(firstAttempt);
                levelEntity.setCompleted(completed);
                database.levelDao().update(levelEntity);
            } else {
                levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);
            }


        }
        // level 2 letters

        levelPrefix = "sec";
        // Level 2 rows use the "sec" prefix with the letters tag and the second-level count.
        levelTag = levelData.getLettersTag();
        levelCount = levelData.getSecondLevelCount();
        for (int i = 0; i < levelCount; i++) {
            int firstAttempt = 0, completed = 0;
            if (i == 0 || i == 1 || i == 2) {
                firstAttempt = 1;
                completed = 1;
            }

            LevelEntity levelEntity = database.levelDao().getLevel(levelPrefix + levelTag + i);
            if (levelEntity != null) {
                levelEntity.setFirstAttempt(firstAttempt);
                levelEntity.setCompleted(completed);
                database.levelDao().update(levelEntity);
            } else {
                levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);
            }

        }


        // Leaves the shared category fields on level 1 letters, whatever level is showing.
        levelPrefix = "";
        levelTag = levelData.getLettersTag();
        levelCount = levelData.getLettersCount();
    }

    /**
     * Same upsert walk as seedAllLevels, but every item in every category gets firstAttempt 1 and
     * completed 1, so absent rows are created already completed.
     */
    private void unlockAllLevels() {
        levelPrefix = "";
        levelTag = levelData.getLettersTag();
        levelCount = levelData.getLettersCount();
        for (int i = 0; i < levelCount; i++) {
            int firstAttempt = 1, completed = 1;


            LevelEntity levelEntity = database.levelDao().getLevel(levelPrefix + levelTag + i);
            if (levelEntity != null) {
                levelEntity.setFirstAttempt(firstAttempt);
                levelEntity.setCompleted(completed);
                database.levelDao().update(levelEntity);
            } else {
                levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);
            }
        }
        levelTag = levelData.getNumbersTag();
        levelCount = levelData.getNumbersCount();
        for (int i = 0; i < levelCount; i++) {
            int firstAttempt = 1, completed = 1;

            LevelEntity levelEntity = database.levelDao().getLevel(levelPrefix + levelTag + i);
            if (levelEntity != null) {
                levelEntity.setFirstAttempt(firstAttempt);
                levelEntity.setCompleted(completed);
                database.levelDao().update(levelEntity);
            } else {
                levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);
            }

        }
        levelTag = levelData.getShapesTag();
        levelCount = levelData.getShapesCount();
        for (int i = 0; i < levelCount; i++) {
            int firstAttempt = 1, completed = 1;

            LevelEntity levelEntity = database.levelDao().getLevel(levelPrefix + levelTag + i);
            if (levelEntity != null) {
                levelEntity.setFirstAttempt(firstAttempt);
                levelEntity.setCompleted(completed);
                database.levelDao().update(levelEntity);
            } else {
                levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);
            }
        }

        // level 2 letters

        levelPrefix = "sec";
        levelTag = levelData.getLettersTag();
        levelCount = levelData.getSecondLevelCount();
        for (int i = 0; i < levelCount; i++) {
            int firstAttempt = 1, completed = 1;


            LevelEntity levelEntity = database.levelDao().getLevel(levelPrefix + levelTag + i);
            if (levelEntity != null) {
                levelEntity.setFirstAttempt(firstAttempt);
                levelEntity.setCompleted(completed);
                database.levelDao().update(levelEntity);
            } else {
                levelEntity = new LevelEntity(levelPrefix + levelTag + i, 0, firstAttempt, completed);
                database.levelDao().insert(levelEntity);
            }
        }

        // Resets the shared fields to level 1 letters, as seedAllLevels does.
        levelPrefix = "";
        levelTag = levelData.getLettersTag();
        levelCount = levelData.getLettersCount();
    }

    /**
     * A synchronous query of in-app purchases on the already connected client. The list can be
     * null, which the caller checks.
     */
    private List<Purchase> getPurchases() {

        return billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }

    /**
     * Sends the purchase token for acknowledgement and ignores the result. It is called every time
     * a purchased SKU is seen, including purchases scanned again on later resumes.
     */
    public void acknowledgePurchase(Purchase purchase) {

        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

            }
        };
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
    }

    /**
     * Two paths grant purchases. The update listener handles purchases as they change, and the
     * setup callback scans existing purchases after connecting. Both skip any state other than
     * PURCHASED, so pending purchases grant nothing until they complete.
     */
    private void queryPurchases() {

        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                        // Only an OK result with a non-null list is processed; anything else
                        // leaves the flags as they are.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && purchases != null) {
                            for (int i = 0; i < purchases.size(); i++) {
                                if (purchases.get(i).getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                    continue;
                                }
                                // The two SKU checks are independent, so one purchase listing both
                                // SKUs triggers both grants.
                                if (purchases.get(i).getSkus().contains("adv_remove_plus_00")) {

                                    // The flag is committed before acknowledgement, so access does
                                    // not depend on the acknowledge result.
                                    grantFull();

                                    acknowledgePurchase(purchases.get(i));

                                }

                                if (purchases.get(i).getSkus().contains("adv_remove_plus_01")) {
                                    grantFullPlus();
                                    acknowledgePurchase(purchases.get(i));

                                }

                            }
                        }
                    }
                }).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If setup fails, neither SKU details nor purchases are fetched, and both flags
                // keep their stored values.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();

                    List<Purchase> allPurchases = getPurchases();

                    // A null list changes nothing, and an empty list revokes both tiers. A
                    // non-empty list that holds only pending or unrelated purchases revokes
                    // nothing.
                    if (allPurchases != null) {
                        if (allPurchases.size() > 0) {
                            for (int i = 0; i < allPurchases.size(); i++) {
                                if (allPurchases.get(i).getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                    continue;
                                }
                                if (allPurchases.get(i).getSkus().contains("adv_remove_plus_00")) {
                                    grantFull();
                                    acknowledgePurchase(allPurchases.get(i));
                                }
                                if (allPurchases.get(i).getSkus().contains("adv_remove_plus_01")) {
                                    grantFullPlus();
                                    acknowledgePurchase(allPurchases.get(i));
                                }
                            }
                        } else {
                            // revokeFullPlus calls revokeFull again; this is harmless because both
                            // calls write the same value.
                            revokeFull();
                            revokeFullPlus();
                        }
                    }
                }
            }

            // A lost connection is ignored; the next onCreate or onResume builds a new client.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    /**
     * Asks asynchronously for both in-app SKU ids. The map fills in whenever the response arrives,
     * which can be after other screens start.
     */
    private void loadSkuDetails() {

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add("adv_remove_plus_00");
        skuList.add("adv_remove_plus_01");
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Each result is stored under its own SKU id, so a later query replaces older
                    // entries.
                    for (SkuDetails skuDetails : skuDetailsList) {
                        skuDetailsMap.put(skuDetails.getSku(), skuDetails);

                    }
                }
            }
        });
    }


    /**
     * Full-plus implies full. All levels are unlocked only on the change from false to true, so
     * repeated grants on later resumes leave the rows alone. The flag is saved after the unlock.
     */
    private void grantFullPlus() {
        grantFull();
        if (!fullPlusVersion) {
            unlockAllLevels();
        }

        editor = sharedPreferences.edit();
        fullPlusVersion = true;
        editor.putBoolean("isFullPlus", true);
        editor.commit();

    }

    /**
     * Sets the memory flag and the "isFull" preference together, so the next loadPreferences sees
     * the same value.
     */
    private void grantFull() {

        editor = sharedPreferences.edit();
        fullVersion = true;
        editor.putBoolean("isFull", true);
        editor.commit();

    }

    /**
     * Resets the rows to first-run values only if full-plus was set before. The flag is cleared
     * after the reset.
     */
    private void revokeFullPlus() {
        revokeFull();

        if (fullPlusVersion) {
            seedAllLevels();
        }

        editor = sharedPreferences.edit();
        fullPlusVersion = false;
        editor.putBoolean("isFullPlus", false);
        editor.commit();

    }

    /**
     * Clears the memory flag and the "isFull" preference together; later onCreate and initViews
     * calls will set up ads again.
     */
    private void revokeFull() {

        editor = sharedPreferences.edit();
        fullVersion = false;
        editor.putBoolean("isFull", false);
        editor.commit();

    }

    /**
     * Brush colours as ARGB ints with full alpha; the default brush is b_black's value.
     */
    public enum BrushColor {
        b_black(Color.BLACK),
        b_red(0xffEE0000),
        b_green(0xff00cc00),
        b_blue(0xff0028bf),
        b_voilet(0xff60009f),
        b_random(-1);

        /**
         * The int compared against or stored under the "sett_brushcolor" preference.
         */
        public final int colorValue;


        BrushColor(int colorValue) {
            this.colorValue = colorValue;
        }
    }

}

/*
 * Reads the start puzzle, difficulty, rotation flag and package type from the launching intent, or
 * from GlobalGameSettings when the intent has no extras. It collects every puzzle of the matching
 * package group into mAllPuzzles and finds the start puzzle's index there. It then builds engine
 * options with a camera that maps surface touches into scene coordinates, registers two shaders,
 * and creates the scene with a SceneManager and a MagicPuzzle that loads the start puzzle. next
 * and prev walk that list as a ring. Lifecycle and window callbacks are forwarded to an
 * ActivityObserver, and key events reach the SceneManager before the base class.
 */
package com.zaldaren.mpuzzle.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTiaFactory;
import com.zaldaren.mpuzzle.android.scene.SceneManager;
import com.zaldaren.mpuzzle.android.sprite.pieces.MaskShader;
import com.zaldaren.mpuzzle.android.sprite.pieces.ShadowShader;
import com.zaldaren.mpuzzle.android.utils.AndEngineUtils;
import com.zaldaren.mpuzzle.android.utils.PuzzlePiecesUtils;
import com.zaldaren.mpuzzle.android.utils.andengine.ColorPolicy;
import com.zaldaren.mpuzzle.android.utils.andengine.IGLConteiner;
import com.zaldaren.mpuzzle.packages.ExternalPackageInfo;
import com.zaldaren.mpuzzle.packages.InternalPackageInfo;
import com.zaldaren.mpuzzle.packages.PackageFactory;
import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.mpuzzle.packages.TypePackage;
import com.zaldaren.utils.Christmas;
import com.zaldaren.utils.ChristmasResources;
import com.zaldaren.utils.FlurryUtils;
import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.UriUtils;
import com.zaldaren.utils.ad.AdBanner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.andengine.a_2;
import org.andengine.b.c.a.d;
import org.andengine.b.c.c_2;
import org.andengine.b.e;
import org.andengine.c.c.f;
import org.andengine.d.a.i;
import org.andengine.d.b_2;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Passes itself to its own ActivityObserver when the field is initialized, so the observer's
 * listener is this activity from construction on.
 */
public class GameActivity extends i implements ActivityObserver.ActivityListener,
        IGLConteiner {

    /**
     * Keys of the extras that initParameters reads; the puzzle itself comes from the intent data,
     * not from an extra.
     */
    public static final String EXTRA_NAME_PACKAGE_PATH = "package";
    public static final String EXTRA_NAME_PUZZLE_NAME = "puzzle";
    public static final String EXTRA_NAME_DIFFICULT_LEVEL = "difficulty_level";
    public static final String EXTRA_NAME_PACKAGE_TYPE = "type_package";
    public static final String EXTRA_NAME_ROTATE = "rotate";

    /**
     * Passed to the touch options in onCreateEngineOptions.
     */
    private static final long TOUCH_INTERVAL = 0;
    /**
     * Passed with the engine options to the engine created in onCreateEngine.
     */
    private static final int LIMIT_FPS = 45;

    /**
     * ROTATION_90 turns the camera when mIsRotate is set; ROTATION_360 is used to undo the camera
     * rotation in touch mapping.
     */
    private static final float ROTATION_90 = 90;
    private static final float ROTATION_360 = 360;
    /**
     * Applied to the ad banner on API 11 and later, for phone and pad widths alike.
     */
    public static final int ANGLE_ROTETED_BANNER = 270;

    /**
     * Indices into the two-element touch array used in convertSurfaceToSceneTouchEvent.
     */
    protected static final int VERTEX_INDEX_X = 0;
    protected static final int VERTEX_INDEX_Y = 1;

    /**
     * Start at 1 and are replaced by the display size in pixels in onCreateEngineOptions.
     */
    private int mCameraWidth = 1;
    private int mCameraHeight = 1;

    f mEngineScene;
    MagicPuzzle mMagicPuzzle;

    private SceneManager mSceneManager;

    private ActivityObserver mActivityObserver = new ActivityObserver(this);
    /**
     * Set to true in onCreateEngineOptions below API 11; onCreate reads it after super.onCreate to
     * decide whether to request sensor landscape.
     */
    private boolean mIsRotate = false;
    /**
     * Set in onPause so that only a resume after a pause prepares an interstitial, never the first
     * resume.
     */
    private boolean bWasPaused = false;
    private Handler mHandler;
    /**
     * Filled by initAllPuzzles; its order is the order next and prev follow. mCurrentIndex indexes
     * it, or is -1 when the start puzzle is not in it.
     */
    private List<NorsaTia> mAllPuzzles = new ArrayList<NorsaTia>();
    private int mCurrentIndex;

    private TypePackage mTypePackage;
    /**
     * Start values set by initParameters and used by loadGame and onCreateScene.
     */
    RadioDifficultyLevel mStartDifficultyLevel;
    NorsaTia mStartNorsaTia;
    boolean mStartRotation;

    /**
     * Finds the layout with id adv, passes it to AdBanner, and places the returned layout with a
     * layout listener on API 11 and later, or with layout rules before that.
     */
    private void createAd(final Activity context) {
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adv);
        RelativeLayout newAdLayout = AdBanner.createAd(context, adLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            initBannerForApi11(newAdLayout);
        } else {
            initBanner(newAdLayout);
        }
    }

    /**
     * On every layout change the banner is rotated by ANGLE_ROTETED_BANNER and shifted along x. A
     * null layout is left alone.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void initBannerForApi11(RelativeLayout adLayout) {
        if (adLayout != null) {
            adLayout
                    .addOnLayoutChangeListener(new android.view.View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            int translation = v.getResources().getDimensionPixelSize(
                                    R.dimen.ads_translation_x);
                            int adsPadWidth = v.getResources().getDimensionPixelSize(
                                    R.dimen.ads_width_pad);
                            int translationPad = v.getResources().getDimensionPixelSize(
                                    R.dimen.ads_translation_x_pad);

                            // A banner narrower than the ads_width_pad dimension counts as a
                            // phone. For example, 320 px wide against a pad width of 600 px picks
                            // ads_translation_x; otherwise ads_translation_x_pad is used.
                            boolean isPhone = right - left < adsPadWidth;

                            if (isPhone) {
                                v.setRotation(ANGLE_ROTETED_BANNER);
                                v.setTranslationX(translation);
                            } else {
                                v.setRotation(ANGLE_ROTETED_BANNER);
                                v.setTranslationX(translationPad);
                            }
                        }
                    });

        }
    }

    /**
     * Used below API 11. adLayout must not be null here, since its layout params are read without
     * a check.
     */
    public void initBanner(RelativeLayout adLayout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();

        // An anchor of 0 removes the right alignment, so the banner sits centered at the bottom
        // instead.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adLayout.setBackgroundColor(getResources().getColor(R.color.feature_red_text_color));

        adLayout.setLayoutParams(lp);
    }

    /**
     * Builds the start puzzle straight from its package when it is not in mAllPuzzles. The puzzle
     * name is the first path segment of pathToPuzzle after the pathToPackage prefix, so
     * pathToPuzzle must begin with pathToPackage and have a slash after the name, or substring
     * throws.
     */
    private NorsaTia createNorsaTia(Uri pathToPackage, Uri pathToPuzzle,
                                        TypePackage typePackage) {
        NorsaTia norsaTia = null;
        switch (typePackage) {
            case INTERNAL:
                try {
                    InternalPackageInfo internalPackage = PackageFactory.createInternalPackageInfo(
                            getActivity(), pathToPackage.getPath(), false);
                    String shortPath = pathToPuzzle.toString()
                            .substring(pathToPackage.toString().length());
                    // A negative fromIndex makes indexOf search from 0. For example, with a suffix
                    // of "/cat/img", start is 1, end is 4, and the name is "cat".
                    int start = shortPath.startsWith("/") ? 1 : -1;
                    int end = shortPath.indexOf("/", start);
                    start = shortPath.startsWith("/") ? 1 : 0;
                    String puzzleName = shortPath.substring(start, end);
                    norsaTia = NorsaTiaFactory.createFromAssets(internalPackage, getActivity(),
                            null, puzzleName);
                    // Leaves the switch only on success; an IOException falls through to the
                    // external case below.
                    break;
                } catch (IOException e) {
                    Logger.e(e);
                }
                // on failure the package is opened as an external one
            case PAID:
            case FREE:
                File rootDir = UriUtils.createFileFromUri(pathToPackage);
                ExternalPackageInfo externalPackage = PackageFactory.createExternalPackageInfo(
                        getActivity(), rootDir);
                String str = pathToPuzzle.toString().substring(pathToPackage.toString().length());
                // Same name extraction as the internal case; the puzzle directory is that name
                // under the package root.
                String puzzleName = str.substring(str.startsWith("/") ? 1 : 0,
                        str.indexOf("/", str.startsWith("/") ? 1 : -1));
                File pathToPuzzleDir = new File(rootDir, puzzleName);
                norsaTia = NorsaTiaFactory.createFromFile(externalPackage, getActivity(),
                        null, pathToPuzzleDir);
                break;
            case USER:
                File packageDir = UriUtils.createFileFromUri(pathToPackage);
                String strUri = pathToPuzzle.toString().substring(
                        pathToPackage.toString().length());
                // Unlike the other cases, this substring starts at 0, so a leading slash stays in
                // the name passed to new File.
                String norsaTiaName = strUri.substring(0,
                        strUri.indexOf("/", strUri.startsWith("/") ? 1 : -1));
                NorsaTia userNorsaTia = NorsaTiaFactory.createFromUser(
                        PackageFactory.createUserPackageInfo(getActivity(),
                                UriUtils.createFileFromUri(pathToPackage), false),
                        getActivity(), null, new File(packageDir, norsaTiaName));
                norsaTia = userNorsaTia;
            default:
                break;
        }
        return norsaTia;
    }

    /**
     * The user type reads only user packages. Any other type, including null, reads the non-hidden
     * internal packages under "pk/" and then every external package. An IOException stops
     * collection there and keeps what was already added.
     */
    private void initAllPuzzles(TypePackage typePackage) {
        mAllPuzzles.clear();
        if (typePackage == TypePackage.USER) {
            File[] paths = PuzzleUtils.getUserPackages(GameActivity.this);
            int length = paths.length;
            for (int i = 0; i < length; i++) {
                ExternalPackageInfo puzzlePackage = PackageFactory.createUserPackageInfo(this,
                        paths[i]);
                mAllPuzzles.addAll(puzzlePackage.getPuzzles());
            }
        } else {
            try {
                String[] paths = PuzzleUtils.getInternalPackages(GameActivity.this);
                int length = paths.length;
                for (int i = 0; i < length; i++) {
                    InternalPackageInfo puzzlePackage = PackageFactory.createInternalPackageInfo(this,
                            "pk/" + paths[i], true);
                    if (!puzzlePackage.isHidden()) {
                        mAllPuzzles.addAll(puzzlePackage.getPuzzles());
                    }
                }
                File[] externalPaths = PuzzleUtils.getExternalPackages(GameActivity.this);
                length = externalPaths.length;
                for (int i = 0; i < length; i++) {
                    ExternalPackageInfo puzzlePackage = PackageFactory.createExternalPackageInfo(this,
                            externalPaths[i]);
                    mAllPuzzles.addAll(puzzlePackage.getPuzzles());
                }
            } catch (IOException e) {
                Logger.e(e);
            }
        }
    }


    /**
     * With extras, the package comes from an extra and the puzzle from the intent data. A missing
     * type extra leaves mTypePackage null. Without extras the globals are used and rotation is
     * forced on.
     */
    private void initParameters() {
        Uri pathToPackage = GlobalGameSettings.packagePath;
        Uri pathToPuzzle = GlobalGameSettings.puzzleUri;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pathToPackage = (Uri) extras.getParcelable(EXTRA_NAME_PACKAGE_PATH);
            pathToPuzzle = getIntent().getData();
            mStartDifficultyLevel = (RadioDifficultyLevel) extras
                    .getSerializable(EXTRA_NAME_DIFFICULT_LEVEL);
            mStartRotation = extras.getBoolean(EXTRA_NAME_ROTATE, false);
            mTypePackage = (TypePackage) extras.getSerializable(EXTRA_NAME_PACKAGE_TYPE);
        } else {
            mStartDifficultyLevel = GlobalGameSettings.defaultLevel;
            mTypePackage = GlobalGameSettings.packageType;
            mStartRotation = true;
        }
        // The list must be built before valueOfPuzzle searches it.
        initAllPuzzles(mTypePackage);
        mCurrentIndex = valueOfPuzzle(pathToPuzzle);
        // The start puzzle is not in the list, so it is built directly and mCurrentIndex stays -1.
        if (mCurrentIndex < 0) {
            mStartNorsaTia = createNorsaTia(pathToPackage, pathToPuzzle, mTypePackage);
        } else {
            mStartNorsaTia = mAllPuzzles.get(mCurrentIndex);
        }
    }

    /**
     * A match depends on NorsaTia.equals accepting a Uri. The result is -1 when nothing matches,
     * and also when the list is empty.
     */
    private int valueOfPuzzle(Uri puzzleUri) {
        List<NorsaTia> allPuzzles = mAllPuzzles;
        for (int i = 0; i < allPuzzles.size(); i++) {
            if (allPuzzles.get(i).equals(puzzleUri)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only while the static flag a_2.a is set and a scene manager exists: key-down events (action
     * 0) go to onDebugKey first, and a consumed key ends dispatch there.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent pEvent) {
        if (a_2.a && mSceneManager != null) {
            if (pEvent.getAction() == 0) {
                if (mSceneManager.onDebugKey(pEvent.getKeyCode())) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(pEvent);
    }

    @Override
    public void finish() {
        // The observer receives the launching intent before the activity finishes.
        mActivityObserver.onFinish(getIntent());
        super.finish();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }


    /**
     * The Christmas helper may swap the default background track for a seasonal one.
     */
    @Override
    public int getIdMusic() {
        int idMusic = R.raw.game_bg;
        if (Christmas.isNow()) {
            idMusic = ChristmasResources.getChrismasMusicResource(this, idMusic);
        }
        return idMusic;
    }

    /**
     * Also reapplies the observer's configuration on every call; onSetContentView calls it to set
     * the layout.
     */
    @Override
    protected int getLayoutID() {
        mActivityObserver.applyConfiguration();
        return R.layout.game_screen;
    }

    public MagicPuzzle getMagicPuzzle() {
        return mMagicPuzzle;
    }

    /**
     * Throws for an index outside the list, including -1.
     */
    public NorsaTia getNorsaTia(int position) {
        return mAllPuzzles.get(position);
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.andengine_render;
    }

    public boolean isRotation() {
        return mStartRotation;
    }

    public void loadGame(NorsaTia norsaTia) {
        loadGame(norsaTia, mStartDifficultyLevel, mStartRotation);
    }

    /**
     * Reuses existing pieces only when the puzzle has a parent package and checkPuzzle accepts the
     * level, rotation, package path and image name. Otherwise the pieces are rebuilt. A null
     * puzzle is ignored.
     */
    final void loadGame(NorsaTia norsaTia, RadioDifficultyLevel level,
                        boolean rotation) {
        if (norsaTia != null) {
            String id = norsaTia.getImageName();
            PackageInfo pathToPuzzle = norsaTia.getParent();
            if (pathToPuzzle != null
                    && PuzzlePiecesUtils.checkPuzzle(level, rotation,
                    pathToPuzzle.getPath(), id, this)) {
                openPuzzle(false, norsaTia, level, rotation);
            } else {
                openPuzzle(true, norsaTia, level, rotation);
            }
        }
    }

    /**
     * mMagicPuzzle is created in onCreateScene, so this must not run before that.
     */
    private void openPuzzle(boolean rebuild, NorsaTia norsaTia, RadioDifficultyLevel level,
                            boolean rotation) {
        if (norsaTia != null) {
            mMagicPuzzle.loadPuzzle(rebuild, level, rotation, norsaTia);
        }
    }

    /**
     * Starts from mCurrentIndex, which is -1 when the start puzzle was built outside the list.
     */
    public int next() {
        return next(mCurrentIndex);
    }

    public int next(int start) {
        return next(start, 1);
    }

    /**
     * Steps through the list in a ring from start, and start itself is never returned. It returns
     * the first puzzle that is allowed and not completed, or -1 if the list is empty or no other
     * puzzle qualifies. The loop checks at most size puzzles, so a start of -1 also ends.
     */
    public int next(int start, int direction) {
        int next = -1;
        int lenght = mAllPuzzles.size();
        if (lenght > 0) {
            // Adding the length keeps the value non-negative when going backwards. With 5 puzzles,
            // start 4 and direction 1 give (4+1+5)%5 = 0; start 0 and direction -1 give (0-1+5)%5
            // = 4.
            next = start + direction + lenght;
            next %= lenght;
            int checked = 0;
            // The counter caps the loop at the list size. It is the only exit when start is -1,
            // since next never equals it.
            while (next != start && checked++ < lenght) {
                NorsaTia pInfo = getNorsaTia(next);
                if (pInfo.isPlayAllowed() && !pInfo.isComplited()) {
                    return next;
                }
                next += direction + lenght;
                next %= lenght;
            }
            next = -1;
        }
        return next;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mActivityObserver.onConfigurationChanged(newConfig);
    }

    /**
     * initParameters runs before super.onCreate, so the start puzzle and list exist before the
     * scene is made. The Handler is created here and handed to MagicPuzzle later. Music and sound
     * switch states are logged, and saved state goes under the app's internal files directory.
     */
    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        initParameters();
        mActivityObserver.onCreate(pSavedInstanceState);
        mHandler = new Handler();

        super.onCreate(pSavedInstanceState);
        FlurryUtils.logEvent("Music", "Switch", (MusicManager.isEnabledMusic()) ? "on" : "off");
        FlurryUtils.logEvent("Sound", "Switch", (MusicManager.isEnabledSound()) ? "on" : "off");

        PuzzleUtils.setPathForSaveState(getFilesDir().getAbsolutePath());
        if (!mIsRotate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public org.andengine.b.a_2 onCreateEngine(final c_2 pEngineOptions) {
        return new e(pEngineOptions, LIMIT_FPS);
    }

    /**
     * The camera takes the display size in pixels. Below API 11, width and height are swapped, the
     * camera is turned 90 degrees, and the orientation is fixed portrait; otherwise it is sensor
     * landscape.
     */
    @Override
    public c_2 onCreateEngineOptions() {

        mCameraWidth = getResources().getDisplayMetrics().widthPixels;
        mCameraHeight = getResources().getDisplayMetrics().heightPixels;
        mIsRotate = Build.VERSION.SDK_INT < 11;

        final int cameraWidth = !mIsRotate ? mCameraWidth : mCameraHeight;

        final int cameraHeight = !mIsRotate ? mCameraHeight : mCameraWidth;

        // The camera's initial bounds are centered on the origin. setCenter below then moves its
        // center to half the display size.
        org.andengine.b.a.a_2 camera = new org.andengine.b.a.a_2(-cameraWidth / 2.0f,
                -cameraHeight / 2.0f, cameraWidth, cameraHeight) {
            // Scales surface pixels to the scene size. For example, x = 640 on a 1280 px surface
            // over a 1280 wide scene gives 640. It then adjusts for rotation and adds the scene
            // minimum.
            @Override
            public void convertSurfaceToSceneTouchEvent(org.andengine.input.a.a_2 event,
                                                        int surfaceWidth, int surfaceHeight) {
                float surfaceX = event.b();
                float surfaceY = event.c();

                final float minX = getXMin();
                final float maxX = getXMax();
                final float minY = getYMin();
                final float maxY = getYMax();

                final float widthScene = maxX - minX;
                final float heightScene = maxY - minY;

                float sceneX = surfaceX / surfaceWidth * widthScene;
                float sceneY = surfaceY / surfaceHeight * heightScene;

                // This is 360 minus the camera rotation, so an unrotated camera gives 360 and the
                // branch below still runs.
                float rotationInRadius = ROTATION_360 - mRotation;

                // Inverse Rotate CounterClockwise

                if (rotationInRadius != 0) {
                    final float[] touch = {sceneX, sceneY};

                    // The point goes in and comes back through the array, with the scene center as
                    // the pivot.
                    org.andengine.e.g.a_2.a(touch, rotationInRadius, widthScene / 2, heightScene / 2);

                    sceneX = touch[VERTEX_INDEX_X];
                    sceneY = touch[VERTEX_INDEX_Y];
                }

                sceneX = sceneX + minX;
                sceneY = sceneY + minY;

                event.a(sceneX, sceneY);
            }
        };

        camera.setCenter(mCameraWidth / 2.0f, mCameraHeight / 2.0f);

        if (mIsRotate) {
            camera.setRotation(ROTATION_90);
        }
        // Sets the camera's z clipping range to -100 through 100.
        camera.setZClippingPlanes(-100, 100);

        org.andengine.b.c.f screenOrientation = org.andengine.b.c.f.LANDSCAPE_SENSOR;

        if (mIsRotate) {
            screenOrientation = org.andengine.b.c.f.PORTRAIT_FIXED;
        }
        d resolutionPolicy = new d(1f);
        c_2 engineOptions = new c_2(true,
                screenOrientation, resolutionPolicy, camera);

        engineOptions.d().b(true).a(true);
        engineOptions.e().a(false);
        engineOptions.c().a(true).a(TOUCH_INTERVAL);
        return engineOptions;
    }

    @Override
    public void onCreateResources(b_2 pOnCreateResourcesCallback) {
        // Both shader singletons are registered before the callback reports that resources are
        // ready.
        getShaderProgramManager().a(MaskShader.getInstance());
        getShaderProgramManager().a(ShadowShader.getInstance());
        pOnCreateResourcesCallback.a();
    }

    /**
     * Builds the scene, its SceneManager and the MagicPuzzle, which shares the handler, engine and
     * scene. The first screen is created for the package type.
     */
    @Override
    public void onCreateScene(org.andengine.d.c_2 pOnCreateSceneCallback) {
        mEngineScene = new f();
        mSceneManager = new SceneManager(mEngineScene);
        mMagicPuzzle = new MagicPuzzle(this, mHandler, mEngine, mSceneManager, mEngineScene);
        mMagicPuzzle.createFirstScene(mTypePackage);
        // The first loadGame is queued through two nested postRunnable calls instead of being
        // called here, using the start puzzle, level and rotation.
        mEngineScene.postRunnable(new Runnable() {
            @Override
            public void run() {
                mEngineScene.postRunnable(new Runnable() {
                    public void run() {
                        loadGame(mStartNorsaTia, mStartDifficultyLevel, mStartRotation);
                    }
                });
            }
        });
        pOnCreateSceneCallback.a(mEngineScene);
    }

    @Override
    public void onPopulateScene(f pScene, org.andengine.d.d pOnPopulateSceneCallback) {
        pOnPopulateSceneCallback.a();
    }

    @Override
    protected void onDestroy() {
        // mSceneManager is null when the scene was never created, hence the check.
        mActivityObserver.onDestroy();
        if (mSceneManager != null) {
            mSceneManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d("onKey %s", event);
        // The scene manager may consume the key; otherwise the base class handles it.
        if (mSceneManager != null && mSceneManager.onKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        mActivityObserver.onPause(this);

        if (mMagicPuzzle != null) {
            // Put back to NONE by the runnable onResume queues.
            mMagicPuzzle.setStateLoading(LoadingPage.State.NORMAL);
        }

        super.onPause();
        bWasPaused = true;
    }

    @Override
    public void onPauseGame() {
        super.onPauseGame();
        // No null check, so this relies on onCreateScene having run.
        mSceneManager.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mActivityObserver.onPostResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mActivityObserver.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        mActivityObserver.onResume();

        if (bWasPaused) {
            // Runs only after a pause, and clears the flag so it runs once per pause.
            AdBanner.prepareInterstitial(this, true);
            bWasPaused = false;
        }

        super.onResume();

        // Skipped until the engine and scene exist, as on the first resume before scene creation.
        if (mEngine != null && mEngineScene != null) {
            mEngineScene.postRunnable(new Runnable() {

                @Override
                public void run() {
                    if (mMagicPuzzle != null) {
                        mMagicPuzzle.setStateLoading(LoadingPage.State.NONE);
                    }
                }
            });
        }
    }

    @Override
    public void onResumeGame() {
        super.onResumeGame();
    }

    /**
     * Fixed answers: back is enabled, the activity is not kept on top, and it may go to the
     * background.
     */
    @Override
    public boolean isEnabledBack() {
        return true;
    }

    @Override
    public boolean isAlwaysTop() {
        return false;
    }

    @Override
    public boolean isCanBackgroundActivity() {
        return true;
    }

    @Override
    protected void onSetContentView() {
        super.setContentView(getLayoutID());

        // Any exception while building the ad is logged so the render view setup below still runs.
        if (AdBanner.newInstance().isUseAd()) {
            try {
                createAd(this);
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        // Must be set before setPixelFormat is used, since that method reads it without a check.
        mRenderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());

        AndEngineUtils.applyColorPolicy(this, ColorPolicy.getDefault());


        // The view receives the engine and this activity.
        mRenderSurfaceView.a(mEngine, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityObserver.onStart();
    }

    @Override
    protected void onStop() {
        mActivityObserver.onStop();
        super.onStop();
    }

    /**
     * Same ring walk as next, going backwards.
     */
    public int prev(int start) {
        return next(start, -1);
    }

    /**
     * Not bounds-checked; next and prev use it as the ring start.
     */
    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    /**
     * Set the EGL configuration chooser.
     */
    @Override
    public void setEGLConfigChooser(final int redSize, final int greenSize, final int blueSize,
                                    final int alphaSize, final int depthSize, final int stencilSize) {
        // The six sizes go to the chooser reached through mEngine's options, in the order red,
        // green, blue, alpha, depth, stencil.
        org.andengine.b.c.b_2 configChooser = mEngine.d().e()
                .b();

        configChooser.a(redSize);
        configChooser.b(greenSize);
        configChooser.c(blueSize);
        configChooser.d(alphaSize);
        configChooser.e(depthSize);
        configChooser.f(stencilSize);
    }

    @Override
    public void setEGLConfigChooser(boolean pEnabled) {
        mEngine.d().e().b()
                .a(pEnabled);
    }

    @Override
    public void setPixelFormat(final int pixelFormat) {
        mRenderSurfaceView.getHolder()
                .setFormat(pixelFormat);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The observer sees the intent before the activity is launched.
        mActivityObserver.onStartActivity(intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        // Observer-first forwarding, as in the other window and lifecycle callbacks here.
        mActivityObserver.onWindowAttributesChanged(params);
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        mActivityObserver.onWindowFocusChanged(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

}

/*
 * Holds the app's injection components in one process-wide instance. init builds the app component
 * from an AppModule wrapping the given Context and takes the activity-component factory from it.
 * createMainActivityComponent then builds a component for a MainActivity and records that activity
 * in CurrentActivityHolder, and clearMainActivityComponent undoes both.
 */
package app.di4;

import android.content.Context;
import app.di.MainActivityComponentFactory;
import app.di5.CurrentActivityHolder;
import app.di5.MainActivityComponent;
import app.di5.MainActivityModule;
import com.rentania.mpuzzle.android.activities.MainActivity;

public class ComponentManager {
    private static ComponentManager instance;

    private AppComponent appComponent;
    private MainActivityComponentFactory viewModelComponent;
    private MainActivityComponent mainActivityComponent;

    /**
     * The instance is created lazily under the class lock, so concurrent first calls still get a
     * single instance.
     */
    public static synchronized ComponentManager getInstance() {
        if (instance == null) {
            instance = new ComponentManager();
        }
        return instance;
    }

    public void init(Context context){
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(context)).build();
        viewModelComponent = appComponent.createViewModelComponent();
    }

    public void clearMainActivityComponent() {
        CurrentActivityHolder.INSTANCE.clear();
        mainActivityComponent = null;
    }

    /**
     * init must run first; otherwise viewModelComponent is null and this call throws
     * NullPointerException.
     */
    public MainActivityComponent createMainActivityComponent(MainActivity activity) {
        mainActivityComponent = viewModelComponent.createMainActivityComponent(new MainActivityModule(activity));
        CurrentActivityHolder.INSTANCE.set(activity);
        return getMainActivityComponent();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Null until createMainActivityComponent runs, and null again after
     * clearMainActivityComponent.
     */
    public MainActivityComponent getMainActivityComponent() {
        return mainActivityComponent;
    }

    public MainActivityComponentFactory getViewModelComponent() {
        return viewModelComponent;
    }
}

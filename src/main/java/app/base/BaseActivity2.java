/*
 * Abstract base activity that logs each lifecycle step (create, resume, pause, destroy) after the
 * superclass has handled it, and requires subclasses to supply a shared MainViewModel and a log
 * tag.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sp.shuftipro_sdk.utilities.SPUtils;
import com.sp.shuftipro_sdk.viewModels.MainViewModel;

import org.jetbrains.annotations.NotNull;

public abstract class BaseActivity2 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as Android requires; the log uses the fixed tag
        // "BaseActivity" rather than provideTag().
        super.onCreate(savedInstanceState);
        SPUtils.INSTANCE.printLog("BaseActivity", "onCreate");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SPUtils.INSTANCE.printLog("BaseActivity", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        SPUtils.INSTANCE.printLog("BaseActivity", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        SPUtils.INSTANCE.printLog("BaseActivity", "onResume");
    }

    /** The activity-scoped view model the screens share. */
    @NotNull
    public abstract MainViewModel provideMainViewModel();

    /** Tag naming the activity in logs. */
    @NotNull
    public abstract String provideTag();
}

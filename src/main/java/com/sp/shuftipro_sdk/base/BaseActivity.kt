/*
 * Abstract activity base that logs create, resume, pause and destroy through SPUtils.printLog,
 * each after the superclass call, so every subclass inherits lifecycle tracing.
 */
package com.sp.shuftipro_sdk.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sp.shuftipro_sdk.utilities.SPUtils

/**
 * All subclasses log under this one tag, so these lines do not name the concrete activity.
 */
private val TAG = "BaseActivity"

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SPUtils.printLog(TAG, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        SPUtils.printLog(TAG, "onDestroy")
    }

    override fun onPause() {
        super.onPause()
        SPUtils.printLog(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        SPUtils.printLog(TAG, "onResume")
    }
}

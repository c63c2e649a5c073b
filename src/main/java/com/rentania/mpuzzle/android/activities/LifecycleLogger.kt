/*
 * Hooks into a FragmentManager once init is called and writes a CrashLogger line each time a
 * fragment view is created: a "move" line naming BaseFragment subclasses or a "show" line naming
 * BaseDialogFragment subclasses.
 */
package com.rentania.mpuzzle.android.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.CrashLogger

class LifecycleLogger {

    /**
     * Each call registers another callback, so calling it twice on one manager logs every view
     * twice.
     */
    fun init(manager: FragmentManager) {
        // Passing true also covers fragments in child managers; fragments of any other type are
        // ignored.
        manager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                if (f is BaseFragment)
                    CrashLogger.log("move  ${f.getFragmentName()}")
                else if (f is BaseDialogFragment)
                    CrashLogger.log("show ${f.getDialogName()}")
            }

        }, true)
    }
}

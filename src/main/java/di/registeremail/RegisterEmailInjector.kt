/*
 * Lets the dependency graph inject its fields into a RegisterEmailDialog.
 */
package di.registeremail

import com.rentania.presentation.registeremail.RegisterEmailDialog

interface RegisterEmailInjector {
        fun inject(fragment: RegisterEmailDialog)
    }

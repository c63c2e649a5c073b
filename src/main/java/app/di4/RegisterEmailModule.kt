/*
 * Internal Dagger module that binds RegisterEmailRepositoryImpl, built from a Context, to the
 * RegisterEmailRepository interface.
 */
package app.di4

import android.content.Context
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.data.registeremail.RegisterEmailRepositoryImpl
import dagger.Module
import dagger.Provides

/**
 * Register email module
 */
@Module
internal class RegisterEmailModule {

    /**
     * Unscoped, so each injection constructs a new repository.
     */
    @Provides
    fun provideRegisterEmailRepository(context: Context): RegisterEmailRepository {
        return RegisterEmailRepositoryImpl(context)
    }
}

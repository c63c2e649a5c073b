/*
 * Turns an Error into feedback for the user. A restore-purchase failure is first logged as a new
 * exception, and then a long toast is chosen by ErrorType.
 */
package com.rentania.utils.error;

import android.content.Context;
import android.widget.Toast;

import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryRepositoryImpl;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.device.DeviceUtils;

import game.scene.R;

public class ErrorHandlerImpl implements ErrorHandler {

    /**
     * The context is used only to build toasts, so onError must run on a thread with a Looper,
     * such as the main thread.
     */
    private Context mContext;

    public ErrorHandlerImpl(Context context) {
        mContext = context;
    }

    @Override
    public void onError(Error error) {
        ErrorType errorType = error.getType();
        Throwable throwable = error.getThrowable();
        if (throwable instanceof ShopCategoryRepositoryImpl.RestorePurchasesError) {
            // The logged message carries only the class name and the type, for example
            // "RestorePurchasesError GET_ALL_PRODUCTS", not the original throwable's message.
            String errorMessage = ShopCategoryRepositoryImpl.RestorePurchasesError.class.getSimpleName()
                    + " " + errorType.toString();
            Exception exception = new Exception(errorMessage);
            FabricUtils.logException(exception);
        }
        switch (errorType) {
            case GET_INSTALLED_PRODUCTS:
            case GET_SHOP_SEARCH_PRODUCTS:
            case GET_DELETED_PRODUCTS:
            case GET_ALL_PRODUCTS: {
                // A product-loading failure is shown as missing connectivity when the device is
                // offline and as a generic error otherwise. The two strings come from two
                // different R classes.
                if (!DeviceUtils.isInternetAvailable()) {
                    Toast.makeText(mContext, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, com.rentania.mpuzzle.gp.R.string.common_error_message, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case BILLING_REQUEST_PURCHASED_ITEMS: {
                Toast.makeText(mContext, com.rentania.mpuzzle.gp.R.string.shop_billing_error, Toast.LENGTH_LONG).show();
                break;
            }
            // Other types get no toast; every current ErrorType value is handled by the cases
            // above.
            default: {
                break;
            }
        }
    }
}

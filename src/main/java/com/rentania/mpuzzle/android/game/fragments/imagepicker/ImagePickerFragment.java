/*
 * Base fragment that lets a subclass get an image from the camera or from a gallery picker and
 * receive it through onImagePicked or onImagePickFailed. The camera path writes to a file under
 * the app's files directory whose name depends on mPhotoTimeStamp. That stamp is saved and
 * restored with instance state, so onActivityResult can rebuild the same path after the fragment
 * is recreated. The gallery path runs only once the storage permission interactor allows it, which
 * is why permission and confirm-popup results are forwarded to it.
 */
package com.rentania.mpuzzle.android.game.fragments.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.di.AppComponentProvider;
import app.core.data.repository.PackagesRepository;
import app.core.data.model.GiftMonthPackage;

import com.rentania.mpuzzle.android.permission.PermissionInteractor;
import com.rentania.mpuzzle.android.permission.StoragePermissionInteractor;
import com.rentania.mpuzzle.android.permission.PermissionType;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.AppLauncher;

import timber.log.Timber;

import java.io.File;
import java.util.List;

public abstract class ImagePickerFragment extends LoadableFragment implements ConfirmPopupFragment.ConfirmPopupResultListener {

    /**
     * The two request codes let onActivityResult tell camera results apart from gallery results.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int GALLERY_REQUEST_CODE = 34;
    private static final String PHOTO_TIME_STAMP_KEY = "photoTimeStamp";

    public PackagesRepository mPackagesRepository;

    /**
     * Zero when no capture is pending. It is set just before the camera is launched and reset once
     * the captured file has been consumed.
     */
    private long mPhotoTimeStamp;

    private PermissionInteractor permissionInteractor;

    /**
     * Derives the capture file from mPhotoTimeStamp, so it must run with the same stamp that was
     * used when the camera was launched; a stamp of 12345 gives photos/temp_image_12345.jpg. The
     * directory is created on demand.
     */
    private File fileForCreatedImage() {
        File photoDirectory = new File(mActivity.getFilesDir(), "photos/");
        if (!photoDirectory.exists()) {
            photoDirectory.mkdirs();
        }
        return new File(photoDirectory, "temp_image_" + mPhotoTimeStamp + ".jpg");
    }

    /**
     * Open camera to take an image.
     */
    private void openCamera() {
        // A fresh stamp gives each capture its own file name.
        mPhotoTimeStamp = System.currentTimeMillis();
        Uri fileUri = AppLauncher.getUriForFile(mActivity, fileForCreatedImage());

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // From API 21 the grant flag alone covers the EXTRA_OUTPUT URI. On API 16 to 20 the URI is
        // also put into ClipData so that the flag applies to it. Below that, read and write access
        // is granted explicitly to each activity the package manager returns for the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            takePictureIntent.setClipData(ClipData.newUri(mActivity.getContentResolver(), "A photo", fileUri));
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mActivity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Send external gallery intent.
     */
    private void sendGalleryIntent() {
        long photoPackageId = getPhotoPackageId();
        GiftMonthPackage giftPackage = mPackagesRepository.getPackage(photoPackageId);
        String giftPackagePath = null;

        // When the repository has no package for the id, the chooser is sent without the path
        // extra.
        if (giftPackage != null) {
            giftPackagePath = giftPackage.getFile()
                    .getPath();
        }

        Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickImageIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(pickImageIntent, "Select");

        if (giftPackagePath != null) {
            chooserIntent.putExtra("com.zaldaren.mpuzzle.extra.ID", giftPackagePath);
        }
        startActivityForResult(chooserIntent, GALLERY_REQUEST_CODE);
    }

    protected void moveGallery() {
        // The gallery intent is sent only through the permission interactor, which may first ask
        // for storage access.
        permissionInteractor.withPermission(this::sendGalleryIntent);
    }

    protected void movePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take pictures, nothing happens and neither callback is called.
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            openCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            try {
                // Rebuilds the capture path from the stamp, copies that file to temp.jpg, deletes
                // the original and only then resets the stamp. Any exception here is logged and
                // falls through to onImagePickFailed.
                File imageFile = fileForCreatedImage();
                File tempImageFile = new File(mActivity.getFilesDir(), "temp.jpg");
                org.andengine.util.FileUtils.copyFile(imageFile, tempImageFile);

                imageFile.delete();
                mPhotoTimeStamp = 0;

                onImagePicked(Uri.fromFile(tempImageFile));
                return;
            } catch (Exception e) {
                CrashLogger.logException(e);
                Timber.e(e);
            }
        } else if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            onImagePicked(data.getData());
            return;
        }
        onImagePickFailed();
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmPopupResult result) {
        permissionInteractor.onConfirmPopupResult(requestCode, result);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills mPackagesRepository before the interactor is built and before any
        // gallery request can use it.
        AppComponentProvider.getInstance().getComponent().inject(this);
        permissionInteractor = new StoragePermissionInteractor(
                mActivity,
                mNavigation,
                this,
                getChildFragmentManager(),
                PermissionType.READ_STORAGE
        );

        // Restoring the stamp lets a camera result that arrives after recreation find its file.
        if (savedInstanceState != null) {
            mPhotoTimeStamp = savedInstanceState.getLong(PHOTO_TIME_STAMP_KEY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionInteractor.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(PHOTO_TIME_STAMP_KEY, mPhotoTimeStamp);
    }

    protected abstract long getPhotoPackageId();

    protected abstract void onImagePicked(Uri imageUri);

    protected abstract void onImagePickFailed();
}

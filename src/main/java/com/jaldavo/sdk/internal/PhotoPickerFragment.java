/*
 * Base fragment that gets a photo either from a gallery chooser or from the camera and reports the
 * outcome through three abstract callbacks. Gallery access goes through a permission helper, so
 * initPermissionHelper must run before requestGalleryPermission, requestPermission or
 * onRequestPermissionsResult, or those calls hit a null helper. The camera writes into a temp file
 * whose name is built from captureTime, and that value is saved and restored with the instance
 * state so the same file is found after the fragment is recreated. onActivityResult routes request
 * code 1 (camera) and 34 (gallery) to onPhotoPicked or onPhotoFailed.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public abstract class PhotoPickerFragment extends BaseFragment implements BaseDialog.Listener {
  private PermissionInteractor permissionHelper;
  /**
   * Milliseconds timestamp that names the camera temp file, reset to 0 once a capture has been
   * copied.
   */
  private long captureTime;

  protected abstract void onPhotoPicked(Uri uri);
  protected abstract void onPhotoFailed();
  protected abstract void onPermissionDenied();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      // Restores the timestamp so onActivityResult rebuilds the same file name the camera wrote
      // to.
      captureTime = savedInstanceState.getLong("photoTimeStamp");
    }
  }

  protected void initPermissionHelper(PermissionChecker2 permissionChecker) {
    permissionHelper = new PermissionRequester(context, activity, this,
      getChildFragmentManager(), AppPermission.READ_STORAGE, permissionChecker);
  }

  private void launchGallery() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    Intent chooser = Intent.createChooser(intent, "Select");
    // gallery request code
    startActivityForResult(chooser, 34);
  }

  protected void requestGalleryPermission() {
    permissionHelper.runWithPermission(this::launchGallery, this::onPermissionDenied);
  }

  private File createTempImageFile() {
    File directory = new File(context.getFilesDir(), "photos/");
    if (!directory.exists()) {
      directory.mkdirs();
    }
    // The name depends only on captureTime, so it must not change between launchCamera and
    // onActivityResult; for example 42 gives photos/temp_image_42.jpg under the files directory.
    return new File(directory, "temp_image_" + captureTime + ".jpg");
  }

  private void launchCamera() {
    captureTime = System.currentTimeMillis();
    File photo = createTempImageFile();
    Uri uri = ExternalLinkOpener.getFileUri(context, photo);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    // Lets the camera app write the image into the URI this app hands it.
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    // camera request code
    startActivityForResult(intent, 1);
  }

  protected void openCamera() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Starts the camera only when some activity can handle the capture intent; otherwise nothing
    // happens and no callback fires.
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      launchCamera();
    }
  }

  @Override
  public void requestPermission(int permissionCode, BaseDialog.Choice choice) {
    permissionHelper.onDialogChoice(permissionCode, choice);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        try {
          File photo = createTempImageFile();
          // The result is copied to a fixed name, so every successful capture yields a Uri to the
          // same path.
          File copy = new File(context.getFilesDir(), "temp.jpg");
          FileCopier.copy(photo, copy);
          // The timestamped file is removed once copied, and captureTime goes back to 0.
          photo.delete();
          captureTime = 0;
          onPhotoPicked(Uri.fromFile(copy));
        } catch (Exception e) {
          CrashReporter.recordError(e);
          Logger5.logException(e);
          onPhotoFailed();
        }
      } else {
        onPhotoFailed();
      }
    } else if (requestCode == 34) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Uri uri = data.getData();
        onPhotoPicked(uri);
      } else {
        onPhotoFailed();
      }
    } else {
      // Any request code other than 1 or 34 is also reported as a failure.
      onPhotoFailed();
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("photoTimeStamp", captureTime);
  }
}

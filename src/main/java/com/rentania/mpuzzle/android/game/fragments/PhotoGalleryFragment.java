/*
 * Base fragment that lets subclasses obtain an image from either the gallery or the camera.
 * moveGallery opens a content chooser carrying the subclass's package path, and the chosen URI is
 * passed to onGalleryCaptured. movePhoto names a temporary file on external storage after the
 * current time and asks the camera app to write there. onActivityResult rebuilds that same name
 * from mPhotoTimeStamp, copies the file into the app's files directory, deletes the original and
 * passes the copy's URI to onImageCaptured. The timestamp is saved in instance state so this name
 * survives the fragment being recreated while the camera is open.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.rentania.mpuzzle.database.DBPackageInfo;
import org.andengine.util.FileUtils;

import java.io.File;

public abstract class PhotoGalleryFragment extends LoadableFragment {

    /**
     * Names the pending camera file; reset to 0 once its result is handled.
     */
    protected long mPhotoTimeStamp = 0;

    public static final int GALLERY_REQUEST_CODE = 34;
    public static final int REQUEST_IMAGE_CAPTURE = 1;

    private static final String STATE_PHOTO_TIME_STAMP = "photo_time_stamp";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Without this restore, a fragment recreated during capture would look for
            // temp_image_0.jpg instead of the real file.
            mPhotoTimeStamp = savedInstanceState.getLong(STATE_PHOTO_TIME_STAMP, mPhotoTimeStamp);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(STATE_PHOTO_TIME_STAMP, mPhotoTimeStamp);
    }

    protected void moveGallery() {
        long packageId = getPhotoPackageId();
        String packagePath = DBPackageInfo.getInstance().getPackageInfo(packageId).getPath().getPath();
        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.setType("image/*");
        Intent chooseFile = Intent.createChooser(pickPhoto, "Select");
        // The package path travels with the chooser under a custom extra key.
        chooseFile.putExtra("com.zaldaren.mpuzzle.extra.ID", packagePath);

        mActivity.crashlyticsLog("startActivityForResult " + GALLERY_REQUEST_CODE);
        startActivityForResult(chooseFile, GALLERY_REQUEST_CODE);
    }

    protected void movePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no activity can handle capture, nothing is started and the timestamp stays unchanged.
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            mPhotoTimeStamp = System.currentTimeMillis();
            String path = Environment.getExternalStorageDirectory() + "/com.zaldaren/";
            // For example, timestamp 12345 gives "<external
            // storage>/com.zaldaren/temp_image_12345.jpg".
            String fileName = path + "temp_image_" + mPhotoTimeStamp + ".jpg";
            File dir = new File(path);
            // The folder is created so the camera app can write its output file into it.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Uri output = Uri.fromFile(new File(fileName));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            mActivity.crashlyticsLog("startActivityForResult " + REQUEST_IMAGE_CAPTURE);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch runs for any resultCode, including a cancelled capture; any exception from
        // the copy is caught and logged, and onImageCaptured is then skipped.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                String path = Environment.getExternalStorageDirectory() + "/com.zaldaren/";
                String fileName = path + "temp_image_" + mPhotoTimeStamp + ".jpg";
                // Cleared after the name is built, so a later result cannot reuse the old file
                // name.
                mPhotoTimeStamp = 0;

                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(fileName);

                // Move the captured photo into the app's private files directory
                File dest = new File(mActivity.getFilesDir(), "temp.jpg");
                FileUtils.copyFile(file, dest);
                file.delete();
                Uri imageUri = Uri.fromFile(dest);

                onImageCaptured(imageUri);
            } catch (Exception e) {
                Log.v("REC", e.toString());
            }
        } else if (requestCode == GALLERY_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            // A successful gallery result that comes without an Intent is ignored.
            if (data == null)
                return;

            Uri selectedImageUri = data.getData();
            onGalleryCaptured(selectedImageUri);
        }
    }

    /**
     * Receives the URI of the copy in the files directory, not of the camera's original file.
     */
    protected abstract void onImageCaptured(Uri imageUri);
    protected abstract void onGalleryCaptured(Uri selectedImageUri);
    protected abstract long getPhotoPackageId();
}

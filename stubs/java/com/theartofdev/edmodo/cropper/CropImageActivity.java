/*
 * Stand-in for Android-Image-Cropper's crop screen: shows nothing and at once returns the source
 * image uncropped as RESULT_OK (CropImage.getActivityResult reads it).
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        setResult(source == null ? CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE : RESULT_OK,
                new Intent().putExtra(CropImage.EXTRA_RESULT, source));
        finish();
    }
}

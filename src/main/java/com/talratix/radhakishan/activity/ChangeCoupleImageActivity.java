/*
 * Shows one default portrait full screen and finishes when the styled close label is tapped; the
 * intent extra "updateimage" picks which portrait appears.
 */
package com.talratix.radhakishan.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratix.radhakishan.R;

public class ChangeCoupleImageActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set before setContentView so the status bar is hidden on this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_change_couple_image);

        Intent intent = getIntent();
        String selectedImage = intent.getStringExtra("updateimage");
        ImageView imageView = (ImageView) findViewById(R.id.img_full_image);

        // Only the exact value "bride" shows the bride image. Any other value, including a
        // different letter case, shows the groom image.
        if (selectedImage.contentEquals("bride"))
        {
            imageView.setImageResource(R.drawable.default_bride);
        }
        else
        {
            imageView.setImageResource(R.drawable.default_groom);
        }

        //set Close button typeface

        Typeface close_typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Semibold.ttf");
        TextView close_txt = (TextView) findViewById(R.id.close_btn);
        close_txt.setTypeface(close_typeface);

        //close button onclick

        close_txt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Finishing returns to the previous activity in the task.
                finish();
            }
        });
    }
}

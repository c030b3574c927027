/*
 * Shows a notification's content as an in-app dialog. The NotificationData passed in the intent
 * supplies the title and message, and its content PendingIntent is fired by the optimize button.
 * The close icon, the dismiss text and the icon image all just finish the activity. Leaving the
 * foreground finishes it too, so the dialog never waits behind other screens.
 */
package com.bribetro.hurricanecleanup.notice;

import app.cleaner.common.notification.NotificationData;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telverix.games.lib_pops.activity.BaseNotificationDialogActivity;
import com.bribetro.hurricanecleanup.R;

public class NotificationDialogActivity extends BaseNotificationDialogActivity {
    /**
     * Callers must put a parcelable NotificationData under this key; initViews reads it before it
     * sets up any view.
     */
    public static final String EXTRA_NOTIFICATION_ENTITY = "extra.EXTRA_NOTIFICATION_ENTITY";

    private NotificationData entity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_dialog;
    }

    @Override
    public boolean isAutoDismiss() {
        return false;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // The entity must be present, because its title, content and contentIntent are read below
        // without a null check.
        entity = intent.getParcelableExtra(EXTRA_NOTIFICATION_ENTITY);

        TextView titleTextView = findViewById(R.id.tvTitle);
        TextView contentTextView = findViewById(R.id.tvContent);
        ImageView closeImageView = findViewById(R.id.ivClose);
        TextView dismissTextView = findViewById(R.id.tvDismiss);
        Button checkNowButton = findViewById(R.id.btnOptimize);
        ImageView iconImageView = findViewById(R.id.iconImageView);

        titleTextView.setText(entity.title);
        contentTextView.setText(entity.content);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        dismissTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        checkNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes only when send succeeds. If the PendingIntent was already
                // cancelled, the stack trace is printed and the dialog stays open.
                try {
                    entity.contentIntent.send();
                    finish();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        });

        iconImageView.setVisibility(View.VISIBLE);
        iconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Any pause, such as the user switching apps or another screen opening on top, ends the
     * dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        finish();
    }
}

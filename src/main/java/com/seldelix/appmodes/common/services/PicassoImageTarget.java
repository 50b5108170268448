package com.seldelix.appmodes.common.services;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that attaches the loaded bitmap as a big picture and then posts the notification.
 */
public final class PicassoImageTarget implements Target {
    final NotificationCompat.Builder builder;
    /**
     * Picasso holds targets weakly, so an instance referenced only by the load call can be
     * collected before it fires; NotificationsService keeps the last one in a static field.
     */
    final NotificationsService service;

    PicassoImageTarget(NotificationCompat.Builder builder, NotificationsService service) {
        this.builder = builder;
        this.service = service;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        // Style is applied even without a bitmap, giving an empty big-picture layout.
        if (bitmap != null) {
            bigPictureStyle.bigPicture(bitmap);
        }

        this.builder.setStyle(bigPictureStyle);
        NotificationsService.postNotification(this.service, this.builder);
    }

    /**
     * A failed image still posts the notification, without its picture.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        NotificationsService.postNotification(this.service, this.builder);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}

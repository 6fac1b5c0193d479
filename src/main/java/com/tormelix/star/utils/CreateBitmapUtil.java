package com.tormelix.star.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * desc   : 二维码与分享图片: QR codes (ZXing), and views drawn to a picture that is saved to the
 * gallery or shared.
 */
public class CreateBitmapUtil {

    /**
     * A black-on-white QR code of the text, width x height pixels; null if it cannot be encoded.
     */
    public static Bitmap createQRImage(String url, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtil.e("createQRImage: " + e);
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Draws the (laid out) view and saves the picture in the gallery.
     */
    public static void saveBitmapToGallery(Context context, View view) {
        Uri uri = insertImage(context, view);
        ToastUtils.showToast(uri != null ? "图片已保存到相册" : "图片保存失败");
    }

    /**
     * Draws the (laid out) view, saves it in the gallery and offers it to the apps that share
     * pictures.
     */
    public static void shareImage(Activity activity, View view) {
        Uri uri = insertImage(activity, view);
        if (uri == null) {
            ToastUtils.showToast("图片保存失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Shows the invitation picture at picPath in a dialog, from which it can be saved or shared.
     * It may be called from a WebView's JavaScript thread, so the dialog is built on the main
     * thread.
     */
    public static void showSignInvite(final Activity activity, final String picPath) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            final ImageView imageView = new ImageView(activity);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(activity).load(picPath).into(imageView);
            new AlertDialog.Builder(activity)
                    .setView(imageView)
                    .setNegativeButton("保存图片", (dialog, which) -> saveBitmapToGallery(activity, imageView))
                    .setPositiveButton("分享", (dialog, which) -> shareImage(activity, imageView))
                    .show();
        });
    }

    private static Uri insertImage(Context context, View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null);
        return url == null ? null : Uri.parse(url);
    }
}

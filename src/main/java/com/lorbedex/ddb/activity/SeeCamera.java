/*
 * Shows an image, and on a long press offers a one-item dialog that reads a QR code out of that
 * image with ZXing. The bitmap's pixels are turned into a luminance source, binarized and passed
 * to QRCodeReader, and the decoded text, or "空" when decoding fails, is shown as a toast.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorbedex.ddb.R;

public class SeeCamera extends BaseActivity {
    private ImageView ivCamera;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.see_camera);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ivCamera = (ImageView) findViewById(R.id.ivCamera);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Uses ivCamera, which initView assigns, so initView must have run before this listener is
        // attached.
        ivCamera.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSelectAlert();
                // Returning false leaves the long press unconsumed, so the view may still handle
                // it further after the dialog opens.
                return false;
            }
        });
    }

    /**
     * 弹出选择项弹框
     */
    private void showSelectAlert() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        final String[] items=new String[]{"扫描图中二维码"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog has only one item, so any item tap runs the scan.
                getResultQRCode();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 扫描图中二维码，并提示结果
     */
    private void getResultQRCode() {
        // Requires the image to hold a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable b = (BitmapDrawable) ivCamera.getDrawable();
        Bitmap bitmap = b.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, row by row with stride width, e.g. 20000 ints for a 200 by
        // 100 bitmap.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader qrCodeReader = new QRCodeReader();
        Result result = null;
        try {
            // Not finding a code, a failed checksum and a malformed code are each only logged, so
            // result stays null and "空" is shown.
            result = qrCodeReader.decode(binaryBitmap);
        } catch (NotFoundException e1) {
            e1.printStackTrace();
        } catch (ChecksumException e1) {
            e1.printStackTrace();
        } catch (FormatException e1) {
            e1.printStackTrace();
        }
        if(result==null){
            Toast.makeText(softApplication, "空", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(softApplication, result.getText(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickEvent(View v) {

    }
}

// Stand-in for the verification vendor's optional NFC reader add-on (nfc.shuti.sdk.nfc.NFCActivity):
// the screen that reads a passport's chip, started by the SDK's camera step for a result. The
// device has no chip reader, so the stand-in is the chip as well: it opens only with the access key
// the SDK passes (document number, date of birth and expiry as YYMMDD, as on the data page's MRZ)
// and hands back the chip's data groups built from that key in the extra "key_data": the data page
// fields ("total_pass_object") and the holder's photo, written to a file in the cache directory
// whose path is "ekyc_proof_face". Without a complete key the read fails and "key_data" is empty,
// as when the user skips the reading.
package nfc.shuti.sdk.nfc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class NFCActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String docNumber = in.getStringExtra("docNumber");
        String dob = in.getStringExtra("dob");
        String expiry = in.getStringExtra("expiry");
        String keyData = "";
        if (docNumber != null && !docNumber.isEmpty() && dob != null && dob.length() == 6
                && expiry != null && expiry.length() == 6) {
            try {
                JSONObject dataPage = new JSONObject()
                        .put("document_type", in.getBooleanExtra("isPassport", false) ? "P" : "I")
                        .put("document_number", docNumber)
                        .put("date_of_birth", dob)
                        .put("date_of_expiry", expiry)
                        .put("issuing_country", in.getStringExtra("country_name"));
                File face = new File(getCacheDir(), "nfc_face_" + docNumber + ".txt");
                try (FileOutputStream out = new FileOutputStream(face)) {
                    out.write(holderPhoto(docNumber + dob + expiry).getBytes(StandardCharsets.UTF_8));
                }
                keyData = new JSONObject().put("total_pass_object", dataPage)
                        .put("ekyc_proof_face", face.getAbsolutePath()).toString();
            } catch (Exception e) {
                keyData = "";
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("key_data", keyData));
        finish();
    }

    /** The chip's photo (DG2) as a Base64 JPEG; the stand-in chip's photo is drawn from its key. */
    private static String holderPhoto(String key) {
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(220, 220, 220));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(Math.abs(key.hashCode()) % 200, 90, 60));
        canvas.drawOval(30, 20, 90, 100, paint);
        canvas.drawRect(15, 110, 105, 160, paint);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}

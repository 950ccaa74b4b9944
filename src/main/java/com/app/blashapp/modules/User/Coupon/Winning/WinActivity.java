/*
 * Shows a coupon the user has won: a countdown to its expiry, how many minutes are given to
 * collect it, and a QR image carrying the coupon, branch and user ids. setupViews runs once the
 * views are bound. It fills the text, sets the countdown from the expiry time, attaches the finish
 * handler and draws the QR. The track button hands the same coupon and branch to the map screen,
 * and the timer is stopped when the screen is left.
 */
package com.app.blashapp.modules.User.Coupon.Winning;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TBranches;
import com.app.blashapp.db.tables.TCoupon;
import com.app.blashapp.modules.User.Map.MapActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import ir.samanjafari.easycountdowntimer.CountDownInterface;
import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

import java.text.ParseException;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_win)
public class WinActivity extends BaseActivity {

	@Extra
    TCoupon coupon;
	@Extra
	TBranches branch;
	@ViewById(R.id.easyCountDownTextview)
	EasyCountDownTextview countDownView;
	@ViewById(R.id.tvReceiveMin)
	TextView receiveMinText;
	@ViewById(R.id.img_qr)
	ImageView qrImage;

	private void initQrCodeImage (String text)
    {
        // The QR is square, half the stored screen width on each side; a 1080-pixel-wide screen
        // gives 540 by 540.
        int QRCodeWidth = MainApplication.sMyPrefs.Screenwidth().get()/2 ;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, QRCodeWidth, QRCodeWidth);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Pixels are filled row by row, so the module at (x, y) lands at index y * width + x;
            // a 540-pixel matrix needs 291,600 ints.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            qrImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

	@AfterViews
	void setupViews()
	{
		try
		{
			receiveMinText.setText(getString(R.string.you_have) + " " + coupon.getI_win_recieve() + " " + getString(R.string.min_t_win));
			// Without an expiry time the method returns here, so no finish handler is attached and
			// no QR image is drawn.
			if (coupon.getDt_win_expire_time() == null)
				return;

			long expireTime = 0;
			// Hours are hidden when the collection time is under an hour: 45 hides them, 60 shows
			// them.
			if (coupon.getI_win_recieve() <= 59)
				countDownView.setShowHours(false);
			else
				countDownView.setShowHours(true);

			Date curDate = new Date();
			// Round-tripping through the same formatter keeps only the fields its pattern holds
			// before the difference is taken.
			curDate = MainApplication.sSimpleDateFormat_api2.parse(MainApplication.sSimpleDateFormat_api2.format(curDate));

			expireTime = coupon.getDt_win_expire_time().getTime() - curDate.getTime();

			// Counts down the hours, minutes and seconds left. For example, 5,400,000 ms (90 minutes)
			// shows 01:30:00.
			long secondsLeft = expireTime / 1000;
			countDownView.setTime((int) (secondsLeft / 3600), (int) (secondsLeft / 60 % 60), (int) (secondsLeft % 60));
		}catch (ParseException e)
		{
			e.printStackTrace();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		// When the countdown ends a toast is shown, and its runnable zeroes the display and closes
		// this screen.
		countDownView.setOnTick(new CountDownInterface() {
			@Override
			public void onTick(long timeRemaining) {
			}

			@Override
			public void onFinish() {
				MainApplication.Toast(getString(R.string.time_finished), new Runnable() {
					@Override
					public void run() {
						countDownView.setTime(0, 0, 0);
						finish();
					}
				}, 3);
				Log.i("main activity", "onFinish");
			}
		});
		// The QR text is the coupon id, branch id and logged-in user id joined by commas, for
		// example "12,3,45".
		initQrCodeImage(coupon.getPk_i_id() + "," + branch.getPk_i_id() + "," + MainApplication.sMyPrefs.UserLoginID().get());
	}

	@Click(R.id.btnTrack)
	void openMap ()
	{
		// Finishing after starting the map keeps this screen off the back stack.
		MapActivity_.intent(this).mCoupon(coupon).tBranch(branch).isWin(true).start();
		finish();
	}

	@Click(R.id.imgBack)
	void onBackClicked () {finish();}

	@Override
	public void onBackPressed() {
		// The timer is stopped here and again in onDestroy, so it stops whichever way the screen
		// closes.
		super.onBackPressed();
		countDownView.stopTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		countDownView.stopTimer();
	}
}

/*
 * Gives RoboSpice callers a base listener whose callbacks are empty. The one method with behaviour
 * is the two-argument onRequestFailure, which reads the exception's cause chain and shows one long
 * Toast in Arabic naming a JSON, connection, network or no-internet problem. The single-argument
 * onRequestFailure that RequestListener defines stays empty, so that Toast appears only when a
 * caller passes a Context to the overload.
 */
package com.app.blashapp.robospice.interfaces;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;

import java.net.ConnectException;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

/**
 * A {@link RequestListener} that does nothing when a request is loaded.
 * 
 * @param <T>
 *            a parameter fetched.
 */
public class MyRequestListener<T> implements RequestListener<T>, RequestProgressListener {

	public void onRequestFailureBackground(SpiceException spiceException) {

	}

	/**
	 * The interface's failure callback is empty, so a failure reported through RequestListener
	 * shows nothing unless a subclass overrides it, for example to call the Context overload.
	 */
	@Override
	public void onRequestFailure(SpiceException spiceException) {

	}

	public void onRequestFailureBackground(SpiceException spiceException, Context context) {

	}

	/**
	 * Example: a NetworkException caused by a RetrofitError whose cause is a ConnectException
	 * fails the ConversionException test, skips both Jackson checks and lands on the
	 * cannot-reach-server Toast.
	 */
	public void onRequestFailure(SpiceException spiceException, Context context) {
		// A null spiceException fails this test and is only logged in the else branch.
		if (spiceException instanceof NetworkException) {
			if(spiceException.getCause() instanceof RetrofitError){
				// The instanceof above means the cause is non-null here. A RetrofitError wrapping
				// a ConversionException is reported as Wrong JSON when a JsonParseException sits
				// beneath it, and as Bad JSON for any other converter cause.
				if(spiceException.getCause().getCause() instanceof ConversionException){
					if(spiceException.getCause().getCause().getCause() instanceof JsonParseException){
						Toast.makeText(context,"خطأ من السيرفر (Wrong JSON)",  Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(context,"خطأ من السيرفر (Bad JSON)",  Toast.LENGTH_LONG).show();
					}
					// Returning keeps the chain below from showing a second Toast for the same
					// failure.
					return;
				}
			}
			// This chain runs when the block above reported no JSON error. It covers Jackson errors
			// that are the direct cause, then a ConnectException two levels down, then a general
			// network message.
			if(spiceException.getCause() instanceof JsonParseException){
				Toast.makeText(context,"خطأ من السيرفر (Wrong JSON)",  Toast.LENGTH_LONG).show();
			}else if(spiceException.getCause() instanceof JsonMappingException){
				Toast.makeText(context,"خطأ من السيرفر (Bad JSON)",  Toast.LENGTH_LONG).show();
			}else if(spiceException.getCause().getCause() instanceof ConnectException){
				Toast.makeText(context,"لايمكن الاتصال بالسيرفر البعيد",  Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(context,"خطأ في الشبكة",  Toast.LENGTH_LONG).show();

			}
		} else {
			if (spiceException != null) {
				spiceException.printStackTrace();
			}else{
				Log.i(MyRequestListener.class.getSimpleName(),"spiceException="+spiceException);
			}

            // Of non-network failures only NoNetworkException shows a Toast, asking the user to
            // check the internet connection; others are just printed.
            if (spiceException != null && spiceException instanceof NoNetworkException) {
				Toast.makeText(context,"الرجاء التأكد من الاتصال بالانترنت", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onRequestSuccess(T result) {

	}

	public void onRequestSuccessBackground(T result) {

	}

	/**
	 * Required by RequestProgressListener; it is empty, so progress updates are ignored.
	 */
	@Override
	public void onRequestProgressUpdate(RequestProgress progress) {

	}

	public void onRequestProgressUpdateBackground(RequestProgress progress) {

	}


	public void onCacheSuccess(T result) {

	}

	public void onCacheSuccessBackground(T result) {

	}

	public void onCompleteProgressUpdate(RequestProgress progress) {

	}

	public void onCompleteProgressUpdateBackground(RequestProgress progress) {

	}

	public void onLoadingFromNetworkProgressUpdate(RequestProgress progress) {

	}

	public void onLoadingFromNetworkProgressUpdateBackground(RequestProgress progress) {

	}

	public void onNetworkCompleteProgressUpdate(RequestProgress progress) {

	}

	public void onNetworkCompleteProgressUpdateBackground(RequestProgress progress) {

	}

	public void onNetworkFailure(SpiceException spiceException) {

	}

	public void onNetworkFinishedProgressUpdate(RequestProgress progress) {

	}

	public void onNetworkFinishedProgressUpdateBackground(RequestProgress progress) {

	}

	public void onNetworkStartedProgressUpdate(RequestProgress progress) {

	}

	public void onNetworkStartedProgressUpdateBackground(RequestProgress progress) {

	}

	public void onNetworkStatusFailure(T result) {

	}

	public void onNetworkStatusFailureBackground(T result) {

	}

	public void onNetworkStatusSuccess(T result) {

	}

	public void onNetworkStatusSuccessBackground(T result) {

	}

	public void onNetworkSuccess(T result) {

	}

	public void onNetworkSuccessBackground(T result) {

	}

	public void onNetworkWorkingProgressUpdate(RequestProgress progress) {

	}

	public void onNetworkWorkingProgressUpdateBackground(RequestProgress progress) {

	}

	public void onNoNetwork(SpiceException spiceException) {

	}

	public void onNoNetworkBackground(SpiceException spiceException) {

	}

	public void onReadingFromCacheProgressUpdate(RequestProgress progress) {

	}

	public void onReadingFromCacheProgressUpdateBackground(RequestProgress progress) {

	}

	public void onRequestCancel(SpiceException spiceException) {

	}

	public void onRequestCancelBackground(SpiceException spiceException) {

	}

	public void onRequestComplete() {

	}

	public void onRequestCompleteBackground() {

	}

	public void onRequestPendingProgressUpdate(RequestProgress progress) {

	}

	public void onRequestPendingProgressUpdateBackground(RequestProgress progress) {

	}

	public void onWritingToCacheProgressUpdate(RequestProgress progress) {
		
	}

	public void onWritingToCacheProgressUpdateBackground(RequestProgress progress) {
		
	}
}

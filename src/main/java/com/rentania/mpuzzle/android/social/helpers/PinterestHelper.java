/*
 * Shares an image to Pinterest through the PinIt SDK, which is launched from the attached
 * activity. A listener turns the SDK result into the base class's success or failure toast.
 */
package com.rentania.mpuzzle.android.social.helpers;

import android.net.Uri;

import com.pinterest.pinit.PinIt;
import com.pinterest.pinit.PinItButton;
import com.pinterest.pinit.PinItListener;

import java.io.File;

public class PinterestHelper extends SocialHelper
{
	/**
	 * Calls the SDK's default handling first, then shows the toast.
	 */
	private PinItListener mListener = new PinItListener()
	{
		@Override
		public void onComplete(boolean completed)
		{
			super.onComplete(completed);
			showSuccessMsg();
		}

		@Override
		public void onException(Exception e)
		{
			super.onException(e);
			showFailureMsg();
		}
	};
	
	@Override
	public void shareImage(File imageFile)
	{
		PinItButton.setPartnerId("YOUR_PINTEREST_PARTNER_ID");
		PinItButton.setDebugMode(true);
		PinIt pinIt = new PinIt();
		pinIt.setImageUri(Uri.fromFile(imageFile.getAbsoluteFile()));
		pinIt.setUrl("http://www.promo.example/promo/");
		pinIt.setDescription("A place kitten!");
		pinIt.setListener(mListener);
		// Needs onCreate to have attached an activity.
		pinIt.doPinIt(mActivity);
	}
}

package com.zaldaren.ad.obj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExtendableActivity extends Activity
{
  private WebView mWebView;
  public final static String class_tag = ExtendableActivity.class.getName();
  public final static String URL_MESSAGE = "url_message";
  public final static String UA_MESSAGE = "user_agent_message";
	
  /**
   * Posting here lets onCreate or the click callback call finish() at once while the view intent
   * starts afterwards on the main thread; starting from the application context requires
   * FLAG_ACTIVITY_NEW_TASK.
   */
  Handler hand = new Handler() 
  {
    public void handleMessage(Message msg) 
    {
      String url = (String)msg.obj;
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getApplication().startActivity(i);
    }
  };
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    mWebView = new WebView(this);
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setSupportZoom(true);
    mWebView.getSettings().setBuiltInZoomControls(true);
    String userAgentString = getIntent().getStringExtra(UA_MESSAGE);
    mWebView.getSettings().setUserAgentString(userAgentString);
    mWebView.setSaveEnabled(true);
    mWebView.setFocusable(true);
    String urlToLoad = getIntent().getStringExtra(URL_MESSAGE);
    
    mWebView.setWebViewClient(new WebViewClient()
    {
    	// Scans every installed package, a cost paid again on each clicked link.
    	private boolean isNookDevice(Context context)
    	{
    		PackageManager pm = context.getPackageManager(); 
    		List<PackageInfo> packs = pm.getInstalledPackages(0);
    		for (PackageInfo pi : packs)
    		{
    			String app = pi.packageName;
    			if (app.equals("com.bn.nook.shop"))
    				return true;
    		}
    		
    		return false;
    	}
    	
    	private String getEanByUrl(URL url)
    	{
    		String result = "";
  			// Prefers a path segment like /e/9781234567890, giving 9781234567890; \w also admits
  			// letters and underscores.
  			Pattern p = Pattern.compile("/e/\\w+");
  			Matcher m = p.matcher(url.toString());
  			
  			if (m.find()) 
  				result = m.group().replace("/e/", "");
    		else
    		{
    			Log.w(class_tag, "Nook ean is empty!");
    			
    			// Fallback for a query value like ?ean=123&x=1, giving group 1 = 123; the digits
    			// must end the URL or precede a non-digit.
    			Pattern p2 = Pattern.compile("\\bean=(\\d+)(?:$|\\D)"); 
    			Matcher m2 = p2.matcher(url.toString());
    			if (m2.find()) 
    				result = m2.group(1).replace("ean=", "");
    		}
    		return result;
    	}
    	
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        if (isNookDevice(ExtendableActivity.this))
    		{
        	String ean = "";
        	
        	// Resolve the redirect target without following it, to read the product EAN from it
    			try 
    			{
    				URL u = new URL(url);
    	      HttpURLConnection httpUrlConnection = (HttpURLConnection)u.openConnection();
    	      // With redirects off, the Location header holds the target URL.
    	      httpUrlConnection.setInstanceFollowRedirects(false);
    	      URL normalURL = new URL(httpUrlConnection.getHeaderField("Location"));
    	      
    	      ean = getEanByUrl(normalURL);
    	      
    			} catch (MalformedURLException e) {
    				// A URL that cannot be parsed falls back to reading the EAN from the clicked
    				// URL.
    				Log.e(class_tag, "MalformedURLException in shouldOverrideUrlLoading()", e);
    				try 
    	      {
    	        URL normalURL = new URL(url);
    	        ean = getEanByUrl(normalURL);
    	      } catch (MalformedURLException e1) {
    					Log.e(class_tag, "Second MalformedURLException in " + " shouldOverrideUrlLoading()", e1);
    			}
    			} catch (IOException e) {
    				Log.e(class_tag, "IOException in shouldOverrideUrlLoading()", e);
    			}
    			
    			if (ean.length() != 0)
    			{
    				Intent intent = new Intent();
    	    	intent.setAction("com.bn.sdk.shop.details");
    	    	intent.putExtra("product_details_ean", ean);
    	    	startActivity(intent);
    			}
    			else
    				view.loadUrl(url);
    		}
    		else if (url.startsWith("market://"))
        {
          Message m = new Message();
          m.obj = url;
          hand.sendMessage(m);
          finish();
        } 
        else
          view.loadUrl(url);
        
        // True stops the WebView from loading the URL itself; each branch above loads, hands off
        // or opens its own target.
        return true;
      }
    });
    
    // The intent must carry URL_MESSAGE; a Play Store page is handed off without any content view
    // being set.
    if (urlToLoad.startsWith("https://play.google.com"))
    {
      Message m = new Message();
      m.obj = urlToLoad;
      hand.sendMessage(m);
      finish();
    }
    else
    {
      mWebView.loadUrl(urlToLoad);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
      setContentView(mWebView, params);
    }
  }
}

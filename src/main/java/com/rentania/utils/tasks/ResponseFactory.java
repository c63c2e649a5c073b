package com.rentania.utils.tasks;

import android.os.Build;

import com.rentania.utils.json.IJsonCreator;
import com.rentania.utils.json.IJsonObject;
import com.rentania.utils.json.JsonUtils;
import com.rentania.utils.tasks.listeners.JsonObjectResponseListener;
import com.rentania.utils.tasks.listeners.JsonResponseListener;
import com.rentania.utils.tasks.listeners.OnJsonObjectResponseListener;
import com.rentania.utils.tasks.listeners.OnJsonResponseListener;
import com.rentania.utils.tasks.listeners.OnResponseListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicHeader;

public class ResponseFactory {

    private static final String secret_key = "YOUR_SECRET_KEY";

    private static final ExecutorService sRequestExecutor = Executors.newCachedThreadPool();

    public static String md5(String s) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

	/**
	 * @param pHttpUriRequest
	 *            Запрос на сервер. Не нужно вручную использовать setHeader
	 * @param pResponseListener
	 *            Слушатель ответа
	 */
	public static void executeRequest(HttpUriRequest pHttpUriRequest,
			OnResponseListener pResponseListener) {

        SecureRandom rand = new SecureRandom();

        int sspk = rand.nextInt();
        long sst = System.currentTimeMillis();
        pHttpUriRequest.addHeader(new BasicHeader("sspk", "" + sspk));
        pHttpUriRequest.addHeader(new BasicHeader("sst", "" + sst));
        pHttpUriRequest.addHeader(new BasicHeader("ssmd5", md5(secret_key +sspk+sst)));

		ResponseAsynTask asynTask = new ResponseAsynTask(pResponseListener);
		if (Build.VERSION.SDK_INT < 11) {
			asynTask.execute(pHttpUriRequest);
		} else {
			asynTask.executeOnExecutor(sRequestExecutor,
					pHttpUriRequest);
		}
	}

	/**
	 * @param pUri
	 *            Адрес запроса
	 * @param pResponseListener
	 *            Слушатель ответа
	 */
	public static void executeRequest(String pUri,
			OnResponseListener pResponseListener) {
		executeRequest(new HttpGet(pUri), pResponseListener);
	}

	/**
	 * @param pHttpUriRequest
	 *            Запрос на сервер
	 * @param pResponseListener
	 *            Слушатель ответа
	 */
	public static void executeJsonRequest(HttpUriRequest pHttpUriRequest,
			OnJsonResponseListener pResponseListener) {
		executeRequest(pHttpUriRequest, new JsonResponseListener(
				pResponseListener));
	}

	/**
	 * @param pUri
	 *            Адрес запроса
	 * @param pResponseListener
	 *            Слушатель ответа
	 */
	public static void executeJsonRequest(String pUri,
			OnJsonResponseListener pResponseListener) {
		executeRequest(pUri, new JsonResponseListener(pResponseListener));
	}

	/**
	 * @param pHttpUriRequest
	 *            Запрос на сервер
	 * @param pResponseListener
	 *            Слушатель ответа
	 * @param pCreator
	 *            Создатель объекта ответа
	 */
	public static <T extends IJsonObject> void executeJsonRequest(
			HttpUriRequest pHttpUriRequest,
			OnJsonObjectResponseListener<T> pResponseListener,
			IJsonCreator<T> pCreator) {
		executeRequest(pHttpUriRequest, new JsonObjectResponseListener<T>(
				pResponseListener, pCreator));
	}

	/**
	 * @param pUri
	 *            Адрес запроса
	 * @param pResponseListener
	 *            Слушатель ответа
	 * @param pCreator
	 *            Создатель объекта ответа
	 */
	public static <T extends IJsonObject> void executeJsonRequest(String pUri,
			OnJsonObjectResponseListener<T> pResponseListener,
			IJsonCreator<T> pCreator) {
		executeRequest(pUri, new JsonObjectResponseListener<T>(
				pResponseListener, pCreator));
	}

	/**
	 * @param pHttpUriRequest
	 *            Запрос на сервер
	 * @param pClass
	 *            Класс в который будет распарсен ответ
	 * @param pResponseListener
	 *            Слушатель ответа
	 */
	public static <T extends IJsonObject> void executeJsonRequest(
			HttpUriRequest pHttpUriRequest, Class<T> pClass,
			OnJsonObjectResponseListener<T> pResponseListener) {
		IJsonCreator<T> creator = JsonUtils.getCreator(pClass);
		executeJsonRequest(pHttpUriRequest, pResponseListener, creator);
	}

	/**
	 * @param pUri
	 *            Адрес запроса
	 * @param pClass
	 *            Класс в который будет распарсен ответ
	 * @param pResponseListener
	 *            Слушатель ответа
	 */
	public static <T extends IJsonObject> void executeJsonRequest(String pUri,
			Class<T> pClass, OnJsonObjectResponseListener<T> pResponseListener) {
		executeJsonRequest(new HttpGet(pUri), pClass, pResponseListener);
	}

	/**
	 * @param pHttpUriRequest
	 *            Запрос на сервер
	 * @param pObject
	 *            Объект который обновит информацию в себе
	 * @param pResponseListener
	 *            Слушатель ответа
	 */
	public static <T extends IJsonObject> void executeJsonRequest(
			HttpUriRequest pHttpUriRequest, final T pObject,
			OnJsonObjectResponseListener<T> pResponseListener) {
		executeJsonRequest(pHttpUriRequest, pResponseListener,
				new IJsonCreator<T>() {
					@Override
					public T createObject() {
						return pObject;
					}
				});

	}

	/**
	 * @param pUri
	 *            Адрес запроса
	 * @param pObjcet
	 *            Объект который обновит информацию в себе
	 * @param pResponseListener
	 *            Слушатель ответа
	 */
	public static <T extends IJsonObject> void executeJsonRequest(String pUri,
			T pObjcet, OnJsonObjectResponseListener<T> pResponseListener) {
		executeJsonRequest(new HttpGet(pUri), pObjcet, pResponseListener);
	}

}

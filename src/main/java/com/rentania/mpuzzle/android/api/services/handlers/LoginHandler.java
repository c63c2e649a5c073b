/*
 * Builds the outgoing calls for login, session start and end, and keep-alive, and turns their
 * server responses into events for the caller. getCallRequest encodes a command into post params,
 * passes the CallRequest to the matching LoginService method and returns what that method gives
 * back. A null return means no request is made. handleCall later receives that request and the
 * response, and splits the response into per-command events through processCommandResponseList and
 * processCommandResponse. Login results are written to the shared Session singleton and the
 * persisted LoginData. A successful login that still lacks stored ids adds a follow-up basic-info
 * request wrapped in a HaveRequestEvent.
 */
package com.rentania.mpuzzle.android.api.services.handlers;

import android.content.Context;
import android.util.Base64;

import com.rentania.mpuzzle.android.activities.ActivityLifecycle;
import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.LoginData;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.WebSocketClient;
import com.rentania.mpuzzle.android.api.builder.xjopp.XJOPParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.xjopp.command.RequestBuilder;
import com.rentania.mpuzzle.android.api.builder.xjopp.command.RequestFactory;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.GetBasicInfoEvent;
import com.rentania.mpuzzle.android.api.events.HaveRequestEvent;
import com.rentania.mpuzzle.android.api.events.LoginErrorEvent;
import com.rentania.mpuzzle.android.api.events.LoginEvent;
import com.rentania.mpuzzle.android.api.model.xjopp.ErrorReason;
import com.rentania.mpuzzle.android.api.model.xjopp.ResponseData;
import com.rentania.mpuzzle.android.api.model.xjopp.ResponseObj;
import com.rentania.mpuzzle.android.api.services.LoginService;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginHandler extends CallHandler
{
	/**
	 * Key in customParams that carries the Facebook token string from getCallRequest to
	 * handleCall. A failed login stores this string in LoginData.
	 */
	static final String COMMAND_TOKEN = "COMMAND_TOKEN";
	/**
	 * Key in customParams for the Facebook AccessToken object. handleCall uses it to fetch friends
	 * after a successful login.
	 */
	static final String COMMAND_TOKEN_OBJ = "COMMAND_TOKEN_OBJ";
	
	/**
	 * Every built request is passed to one of this service's methods, and the returned CallRequest
	 * replaces the local one.
	 */
	LoginService mService;
	
	public LoginHandler(LoginService service)
	{
		mService = service;
	}
	
	/**
	 * Returns null when no call should be made: a Facebook session is already logged in, or a
	 * keep-alive fires while the app is not running. A type with no case here, such as
	 * GET_BASIC_INFO, comes back as the plain CallRequest built from the given parameters, with no
	 * service call.
	 */
	@Override
	public CallRequest getCallRequest(RequestTicket ticket,
			RequestType requestType, HashMap<String, Object> requestParams,
			HashMap<String, Object> postParams,
			HashMap<String, Object> customData) {
		
		CallRequest request = new CallRequest(ticket, requestType, requestParams, postParams, customData);
		Context context = ResUtils.getInstance().getAppContext();
		
		switch (requestType)
		{
			case LOGIN:
			{
				// Both values are null when there is no current Facebook token or profile. The
				// login command is still built, with the stored device key alongside.
				AccessToken fbToken = AccessToken.getCurrentAccessToken();
				Profile profileFb = Profile.getCurrentProfile();
				String fbTokenValue = fbToken == null ? null : fbToken.getToken();
				String fbId = profileFb == null ? null : profileFb.getId();
				
				Session session = Session.getInstance();
				// Only a logged-in Facebook session skips the login. A logged-in session of
				// another kind still sends a new login.
				if(session.isLogged() && session.isFbSession())
					return null;
				
				// customData may be null. A non-String "source" value would fail the cast.
				String facebookSource = customData != null ? (String)customData.get("source") : null;
				String cmdLogin = RequestFactory.login(fbTokenValue, fbId, LoginData.getInstance(context).getDeviceKey(), profileFb, facebookSource);
				
		    	XJOPParamsBuilder paramsUserTask = new XJOPParamsBuilder()
		    			.addData(cmdLogin)
		    			.genBase();
		    	request.postParams = paramsUserTask.getPostParams();
		    	// Stored before the service call so the matching handleCall can still read both
		    	// values.
		    	request.customParams.put(COMMAND_TOKEN, fbTokenValue);
		    	request.customParams.put(COMMAND_TOKEN_OBJ, fbToken);
		    	
				request = mService.login(request);
			}
			break;
			case SESSION_END:
			case SESSION_START:
			{
				// One command builder serves both types; the boolean picks start (true) or end
				// (false).
				String cmdSessionState = RequestFactory.changeSessionState(requestType == RequestType.SESSION_START);
				
				XJOPParamsBuilder paramsUserTask = new XJOPParamsBuilder()
						.addToken(Session.getInstance().getToken())
						.addData(cmdSessionState)
						.genBase();
				request.postParams = paramsUserTask.getPostParams();
				

		    	request = mService.changeSessionState(request);
			}
			break;
			case KEEP_ALIVE:
			{
				// When the app is not running, the client is logged out and no keep-alive request
				// is built.
				if(!ActivityLifecycle.isAppRunning())
				{
					Client.getInstance().logout();
					return null;
				}
				
				if(Session.getInstance().isFbSession())
				{
					// On Facebook sessions, each keep-alive also checks the WebSocket connection
					// using the current session token.
					WebSocketClient.getInstance().checkConnect(Session.getInstance().getToken());
				}
				
				String cmdKeepAlive = RequestFactory.keepAlive();
				
				XJOPParamsBuilder paramsUserTask = new XJOPParamsBuilder()
						.addToken(Session.getInstance().getToken())
						.addData(cmdKeepAlive)
						.genBase();
				request.postParams = paramsUserTask.getPostParams();
				
				request = mService.keepAlive(request);				
			}
			break;
		}
		
		return request;
	}
	
	/**
	 * The response is cast to ResponseData in every branch, so any other type throws
	 * ClassCastException. A null response gives a LoginErrorEvent only for LOGIN; the other types
	 * then return an empty list.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> List<BaseEvent> handleCall(CallRequest request, T response)
	{
		List<BaseEvent> events = new ArrayList<BaseEvent>();
		
		RequestType requestType = request.requestType;
		RequestTicket ticket  = request.ticket;
		Context context = ResUtils.getInstance().getAppContext();
		
		switch(requestType)
		{
			case LOGIN:
			{
				ResponseData respObj = (ResponseData) response;
				
				Object objToken = request.customParams.get(COMMAND_TOKEN);
				Object objTokenFb = request.customParams.get(COMMAND_TOKEN_OBJ);
				
				if(respObj != null)
				{
					if(respObj.isSuccess())
					{
						boolean gotMarket = false;
						List<BaseEvent> loginRespEvents = processCommandResponseList(
												respObj.getResponseObjList(), ticket, RequestType.LOGIN);
						boolean loginFailed = false;
						// A successful response can still hold a failed command, such as an empty
						// or undecodable token. So the per-command events are scanned for a
						// LoginErrorEvent.
						for (BaseEvent respEvent : loginRespEvents)
						{
							if (respEvent instanceof LoginErrorEvent)
								loginFailed = true;
						}
						
						// objTokenFb is non-null only if a Facebook AccessToken existed when the
						// request was built.
						if (objTokenFb != null && !loginFailed)
						{
							FacebookHelper.getFbFriends((AccessToken)objTokenFb);
						}
						events.addAll(loginRespEvents);
						
						LoginData loginData = LoginData.getInstance(context);
						// The follow-up basic-info call is skipped when the login failed or when
						// both the market id and the zaldaren id are already stored.
						if(loginData.getMarketIdKey().length() != 0 && 
							loginData.getZaldarenID().length() != 0)
						{
							gotMarket = true;
						}
						
						// Market id or zaldaren id still missing: request basic info
						if(!gotMarket && !loginFailed)
						{						
							RequestBuilder builderBasicInfo = new RequestBuilder();
							builderBasicInfo.createCommand(CommandType.GET_BASIC_INFO);
							
							String cmdGetBasicInfo = builderBasicInfo.build();
							XJOPParamsBuilder paramsBasicInfoTask = new XJOPParamsBuilder().addToken(Session.getInstance().getToken()).addData(cmdGetBasicInfo).genBase();
					    	
					    	// GET_BASIC_INFO has no case in getCallRequest, so this only wraps the
					    	// prepared post params before the service call.
					    	CallRequest requestBasicInfo = getCallRequest(request.ticket, 
										    						RequestType.GET_BASIC_INFO, 
										    						null, 
										    						paramsBasicInfoTask.getPostParams(), 
										    						null);
					    	
					    	requestBasicInfo = mService.getBasicInfo(requestBasicInfo);
							
					    	// The follow-up request is not sent here. It is handed back as an
					    	// event under the same ticket as the login.
					    	HaveRequestEvent reqEvent = new HaveRequestEvent(request.ticket, requestBasicInfo);
							events.add(reqEvent);
						}
					}
					else
					{
						// The client is logged out before the error fields are read. getNetwork()
						// must be non-null, or equals throws.
						Client.getInstance().logout();						
						ErrorReason errorReason = respObj.getErrorReason();
						String msg = errorReason.getMsg();
						
						if(errorReason.getNetwork().equals("device_key")) {
							// A "device_key" error clears the stored device key. A "facebook"
							// error logs out of the Facebook SDK.
							LoginData.getInstance(context).setDeviceKey("");
						}
						else if(errorReason.getNetwork().equals("facebook")) {
							LoginManager.getInstance().logOut();
						}
						
						// Keeps the Facebook token that was sent, but only if it was non-empty.
						String token = objToken == null ? null : (String)objToken;
						if(token != null && token.length() > 0)
							LoginData.getInstance(context).setTokenKey(token);
						
						if(msg != null && msg.length() > 0)
							LoginData.getInstance(context).setServerLoginMessageKey(msg);

						LoginErrorEvent event = new LoginErrorEvent(ticket, RequestType.LOGIN, 
														errorReason.getCode(), errorReason.getMsg());
						events.add(event);
					}
				}
				else
				{
					// A missing response is reported with code 0.
					LoginErrorEvent event = new LoginErrorEvent(ticket, RequestType.LOGIN, 0, 
																" response is null");
					events.add(event);
				}
				
			}
			break;
			case SESSION_END:
			case SESSION_START:
			{
				ResponseData respObj = (ResponseData) response;
				
				// Unlike LOGIN, a null response here produces no event at all.
				if(respObj != null)
				{			
					if(respObj.isSuccess())
					{
						List<BaseEvent> resultEvents = processCommandResponseList(respObj.getResponseObjList(), ticket, requestType);
						
						events.addAll(resultEvents);
					}
					else
					{
						ErrorReason errorReason = respObj.getErrorReason();
						ErrorEvent event = new ErrorEvent(ticket, requestType, errorReason.getCode(), errorReason.getMsg());
						events.add(event);
					}
				}
			}
			break;
			case KEEP_ALIVE:
			{
				ResponseData respObj = (ResponseData) response;
				
				if(respObj != null)
				{			
					if(respObj.isSuccess())
					{
						List<BaseEvent> resultEvents = processCommandResponseList(respObj.getResponseObjList(), ticket, RequestType.KEEP_ALIVE);
						
						events.addAll(resultEvents);
					}
					else
					{
						// A keep-alive failure ends the client's login before the error event is
						// returned.
						Client.getInstance().logout();
						
						ErrorReason errorReason = respObj.getErrorReason();
						ErrorEvent event = new ErrorEvent(ticket, RequestType.KEEP_ALIVE, errorReason.getCode(), errorReason.getMsg());
						events.add(event);
					}
				}
			}
			break;
			case GET_BASIC_INFO:
			{
				ResponseData respObj = (ResponseData)response;

				if(respObj != null)
				{			
					if(respObj.isSuccess())
					{
						List<BaseEvent> resultEvents = processCommandResponseList(respObj.getResponseObjList(), ticket, RequestType.GET_BASIC_INFO);
						
						events.addAll(resultEvents);
					}
					else
					{
						// A failed basic-info call is reported as a LoginErrorEvent tagged
						// GET_BASIC_INFO, not as a plain ErrorEvent.
						ErrorReason errorReason = respObj.getErrorReason();
						String errMessage = errorReason.getMsg();
						
						LoginErrorEvent event = new LoginErrorEvent(ticket, RequestType.GET_BASIC_INFO, 
								errorReason.getCode(), errMessage);
						events.add(event);
					}
				}	
			}
			break;
		}
		
		return events;
	}
	
	/**
	 * Keeps the order of respList and drops commands that produce no event. respList must not be
	 * null.
	 */
	private List<BaseEvent> processCommandResponseList(List<ResponseObj> respList, RequestTicket ticket, RequestType requestType)
	{
		List<BaseEvent> eventList = new ArrayList<BaseEvent>();
		
		for(ResponseObj resp : respList)
		{
			BaseEvent event = processCommandResponse(resp, ticket, requestType);
			if(event != null)
				eventList.add(event);
		}
		
		return eventList;
	}
	
	/**
	 * Gives at most one event per response command. It returns null for a non-main login entry,
	 * for keep-alive and for any command type without a case.
	 */
	private BaseEvent processCommandResponse(ResponseObj resp, RequestTicket ticket, RequestType requestType)
	{
		Context context = ResUtils.getInstance().getAppContext();
		
		CommandType commandType = resp.getType();
		Map<String, String> params = resp.getParam();

		switch(commandType)
		{
			case LOGIN:
			{
				// A non-empty device key is saved for every login entry, before the main check, so
				// non-main entries can update it too.
				String key = params.get("key");
				if(key != null && key.length() > 0)
					LoginData.getInstance(context).setDeviceKey(key);
				
				// A missing or non-"true" "main" value parses as false, and the entry is then
				// ignored.
				boolean isMain = Boolean.parseBoolean(params.get("main"));
				if(!isMain)
				{			
					return null;
				}
				
				String token = params.get("token");
				String zaldarenID = params.get("puzzles_market_id");
				String xid = params.get("xid");
				String regTime = params.get("registration_time");
				
				// An empty token and a failed decode both end the same way. The Facebook SDK is
				// logged out, the Session is cleared, a local message is saved, and code 1001 is
				// returned.
				if(token == null || token.isEmpty())
				{
					LoginManager.getInstance().logOut();
					Session.clear();
					LoginData.getInstance(context).setLocalLoginMessageKey("token is empty");
					LoginErrorEvent event = new LoginErrorEvent(ticket, requestType, 
					 			1001, "token is empty");
					return event;
				}
				
				// The endpoint is embedded in the Base64 part of the token after a 13-char prefix
				String user = null;
				try {
					// The token must be longer than 13 chars. Its decoded text needs a '|'
					// followed by a segment of at least 4 chars, or this block throws. Any
					// exception here is reported as a decode failure.
					byte[] bytes = android.util.Base64.decode(token.substring(13), 0);
					user = new String(bytes, "UTF-8");
					user = user.split("\\|")[1].substring(4);					
				} 
				catch (Exception ex) {
					FabricUtils.logException(ex);
					LoginManager.getInstance().logOut();
					Session.clear();
					LoginData.getInstance(context).setLocalLoginMessageKey("token decode fail");
					LoginErrorEvent event = new LoginErrorEvent(ticket, requestType, 
										1001, "token decode fail");
					return event;
				}
				
				// This sits outside the try, so a missing "network" parameter throws
				// NullPointerException instead of giving a login error.
				boolean isFb = params.get("network").equals("facebook");
				
				Session session = Session.getInstance();
				session.setToken(token);
				// Empty or "unset" market ids are not persisted. The Session still gets the raw
				// value, which may be null or "unset".
				if(zaldarenID != null && zaldarenID.length() > 0 && !zaldarenID.equals("unset"))
				{
					LoginData.getInstance(context).setMarketIdKey(zaldarenID);
				}
				if (xid != null && xid.length() > 0)
				{
					LoginData.getInstance(context).setZaldarenIdKey(xid);
				}
				// Unlike the ids, any non-null registration time is stored, even an empty one.
				if (regTime != null)
					LoginData.getInstance(context).setRegistrationTime(regTime);
				session.setMarketId(zaldarenID);
				session.setZaldarenID(xid);
				session.setEndpoint(user);
				session.setIsFbSession(isFb);

				// A successful main login clears any earlier server login message and records the
				// login type.
				LoginData.getInstance(context).setServerLoginMessageKey("");
				LoginData.getInstance(context).setPreviousLoginType(isFb ? "FB" : "MJP ID");
				
				EvritoAnalyticsManager.getInstance().onLoginDataUpdated();
				
				LoginEvent event = new LoginEvent(ticket);
				return event;
				
			}
			
			// Applies the same id and registration-time rules as LOGIN, but leaves the token,
			// endpoint and Facebook flag untouched.
			case GET_BASIC_INFO:
			{
				String zaldarenID = params.get("puzzles_market_id");
				String xid = params.get("xid");
				String regTime = params.get("registration_time");
				Session session = Session.getInstance();
				if(zaldarenID != null && zaldarenID.length() > 0 && !zaldarenID.equals("unset"))
				{
					LoginData.getInstance(context).setMarketIdKey(zaldarenID);					
				}
				if (xid != null && xid.length() > 0)
				{
					LoginData.getInstance(context).setZaldarenIdKey(xid);
				}
				if(regTime != null)
					LoginData.getInstance(context).setRegistrationTime(regTime);
				session.setMarketId(zaldarenID);
				session.setZaldarenID(xid);
				
				EvritoAnalyticsManager.getInstance().onLoginDataUpdated();
				GetBasicInfoEvent event = new GetBasicInfoEvent(ticket);
				return event;
			}
			
			case KEEP_ALIVE:
			{
				// Schedule the next keep-alive at half the token lifetime
				String tokenStr = params.get("token_ttl");
				// token_ttl must be a decimal integer string, or Long.valueOf throws; it is scaled
				// by 1000. For example, "3600" gives 3,600,000, which is halved to 1,800,000.
				long tokenTime = Long.valueOf(tokenStr) * 1000L;
				long newTokenTime = tokenTime / 2L;
				Client.getInstance().executeKeepAlive(newTokenTime);
			}
			// Keep-alive success yields no event, so the method falls through and returns null.
			break;
			
		}
		
		return null;
	}


	

}

/*
 * Runs the SDK's setup on an AdQualityCore owner and reports failure instead of throwing.
 * execute() applies the config's log level and test mode and registers receivers. It then wires
 * the context, resource loader, request handler, SdkHost, init manager, event dispatcher,
 * initializer, ad event tracker and segment reporter into the owner in dependency order, and
 * finally starts the owner. The callback objects it creates keep this task so they can reach
 * owner. decode turns a slice of the static chars table into text.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import java.io.UnsupportedEncodingException;

final class InitializeTask extends AbstractTask {
	/**
	 * Shared source table for decode; each call copies out the slice that its int array selects.
	 */
	private static char[] chars;
	final AdQualityCore owner;
	private ISAdQualityConfig config;
	private String appKey;
	private Application application;
	private Activity activity;

	static {
		chars = new char[0];
	}

	InitializeTask(final AdQualityCore owner, final ISAdQualityConfig config, final String appKey, final Application application, final Activity activity) {
		super();
		this.owner = owner;
		this.config = config;
		this.appKey = appKey;
		this.application = application;
		this.activity = activity;
	}

	@Override
	public final void execute() throws UnsupportedEncodingException {
		try {
			// Taken from the config, unless the config reports that no user ID was set; in that
			// case the dispatcher's ID replaces it below.
			String userId = this.config.getUserId();
			// The level is set before the first log call, so that call already follows the
			// configured level.
			AdQualityCore.setLogLevel(this.owner, this.config.getLogLevel());
			Log.info(decode(false, "", new int[0]).intern(), decode(false, "", new int[0]).intern() + this.appKey);
			AppLifecycle.getInstance(this.application.getApplicationContext()).start();
			AdQualityCore.setTestMode(this.owner, this.config.isTestMode());
			if (this.config.isTestMode()) {
				Log.debug(decode(false, "", new int[0]).intern(), decode(true, "", new int[0]).intern());
			}
			try {
				Class.forName(decode(true, "", new int[0]).intern());
			}
			catch (Throwable ignored) {
				// A missing class is not an error here
			}
			// The activity is preferred when one was passed; otherwise the application is
			// registered.
			if (this.activity != null) {
				ReceiverRegistry.register(this.activity);
			}
			else {
				ReceiverRegistry.register(this.application);
			}
			AdQualityCore.getSessionInfo(this.owner).setAppKey(this.appKey);
			AdQualityCore.getSessionInfo(this.owner).setInitSource(this.config.getInitializationSource());
			final Context applicationContext = this.application.getApplicationContext();
			AdQualityCore.setContext(this.owner, applicationContext);
			// The context and resource loader must be stored before SdkHost.init and InitManager
			// read them back from the owner.
			AdQualityCore.setResourceLoader(this.owner, new ResourceLoader(applicationContext));
			AdQualityCore.setRequestHandler(this.owner, new RequestHandler(applicationContext, AdQualityCore.getSettings(this.owner).getServerUrl(), new String(new char[0])));
			SdkHost.getInstance().init(applicationContext, AdQualityCore.getResourceLoader(this.owner), AdQualityCore.getSettings(this.owner), new InitFailureListener(this), AdQualityCore.isTestMode(this.owner));
			AdQualityCore.setInitManager(this.owner, new InitManager(applicationContext, AdQualityCore.getResourceLoader(this.owner), AdQualityCore.getSettings(this.owner).getFlags()));
			final String processName = ProcessNames.getProcessName(applicationContext);
			// The session callback is added to SdkHost's ready list before the init manager.
			SdkHost.getInstance().addReadyCallback(new SessionReadyCallback(this, processName));
			SdkHost.getInstance().addReadyCallback(AdQualityCore.getInitManager(this.owner));
			AdQualityCore.registerReceiver(this.owner, applicationContext);
			AdQualityCore.setEventDispatcher(this.owner, new EventDispatcher(applicationContext, AdQualityCore.getSessionInfo(this.owner), AdQualityCore.getSettings(this.owner), this.activity != null, processName));
			if (!this.config.isUserIdSet()) {
				// The session's user ID is prepared before the dispatcher is asked for one.
				AdQualityCore.getSessionInfo(this.owner).prepareUserId();
				userId = AdQualityCore.getEventDispatcher(this.owner).getUserId();
			}
			if (this.owner.isEventsEnabled()) {
				AdQualityCore.getEventDispatcher(this.owner).addEventReceiver(new InitEventReceiver(this));
			}
			AdQualityCore.getEventDispatcher(this.owner).addCallback(new SessionRefreshCallback(this));
			final ReportSink reportSink = new ReportSink();
			// The initializer needs the init manager and dispatcher created above, and the ad
			// event tracker below needs the initializer, so these steps cannot be reordered.
			AdQualityCore.setInitializer(this.owner, new AdQualityInitializer(AdQualityCore.getInitManager(this.owner), AdQualityCore.getEventDispatcher(this.owner), processName, reportSink, new InitListenerForwarder(this)));
			AdQualityCore.getInitializer(this.owner).setListener(new AdListenerForwarder(this));
			AdQualityCore.setAdEventTracker(this.owner, new AdEventTracker(AdQualityCore.getInitializer(this.owner)));
			AdQualityCore.setSegmentReporter(this.owner, new SegmentReporter(AdQualityCore.getEventDispatcher(this.owner)));
			Log.verbose(decode(false, "", new int[0]).intern(), new StringBuilder().append(decode(false, "", new int[0]).intern()).append(AdQualityCore.getSettings(this.owner).getVersion()).toString());
			// The owner starts with the activity when one is present, and with the application
			// context otherwise.
			AdQualityCore.start(this.owner, (this.activity != null) ? this.activity : applicationContext, userId);
			AdQualityCore.createEventTracker(this.owner, applicationContext);
			AdQualityCore.access$32500(this.owner);
			AdQualityCore.access$32600(this.owner);
		}
		catch (Throwable t) {
			final String message = decode(true, "", new int[0]).intern();
			CrashReporter.report(decode(false, "", new int[0]).intern(), message, t, true, false, true);
			AdQualityCore.notifyInitFailed(this.owner, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
		}
	}

	// Decodes a slice of the character table: unpack, rotate, optionally reverse, then shift
	private static String decode(final boolean reverse, final String s, final int[] array) throws UnsupportedEncodingException {
		byte[] bytes;
		if (s != null) {
			bytes = s.getBytes("");
		}
		else {
			bytes = null;
		}
		String result;
		synchronized (ArrayDecodeState.lock) {
			// The array must hold at least four entries, and start plus length must lie within
			// chars, or arraycopy throws.
			final int start = array[0];
			final int length = array[1];
			final int shift = array[2];
			final int rotate = array[3];
			char[] decoded = new char[length];
			System.arraycopy(chars, start, decoded, 0, length);
			if (bytes != null) {
				final char[] unpacked = new char[length];
				ArrayDecodeState.index = 0;
				char previous = '\0';
				while (ArrayDecodeState.index < length) {
					if (bytes[ArrayDecodeState.index] == 1) {
						// Each unpacked char is twice the table char, plus one when the matching
						// byte is 1, minus the previous unpacked char. For table char 65, byte 1
						// and previous 0, the result is 131.
						unpacked[ArrayDecodeState.index] = (char)((decoded[ArrayDecodeState.index] << 1) + 1 - previous);
					}
					else {
						unpacked[ArrayDecodeState.index] = (char)((decoded[ArrayDecodeState.index] << 1) - previous);
					}
					previous = unpacked[ArrayDecodeState.index];
					++ArrayDecodeState.index;
				}
				decoded = unpacked;
			}
			// Rotates left by rotate places: for length 5 and rotate 2, abcde becomes cdeab.
			if (rotate > 0) {
				final char[] copy = new char[length];
				System.arraycopy(decoded, 0, copy, 0, length);
				System.arraycopy(copy, 0, decoded, length - rotate, rotate);
				System.arraycopy(copy, rotate, decoded, 0, length - rotate);
			}
			if (reverse) {
				final char[] reversed = new char[length];
				ArrayDecodeState.index = 0;
				while (ArrayDecodeState.index < length) {
					reversed[ArrayDecodeState.index] = decoded[length - ArrayDecodeState.index - 1];
					++ArrayDecodeState.index;
				}
				decoded = reversed;
			}
			// Subtracts shift from every char, so with shift 3 the char d becomes a.
			if (shift > 0) {
				ArrayDecodeState.index = 0;
				while (ArrayDecodeState.index < length) {
					decoded[ArrayDecodeState.index] = (char)(decoded[ArrayDecodeState.index] - array[2]);
					++ArrayDecodeState.index;
				}
			}
			result = new String(decoded);
		}
		return result;
	}
}

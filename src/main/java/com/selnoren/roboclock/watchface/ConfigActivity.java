/*
 * Runs the phone-side settings screen for the watch face. It shows a preview drawn by
 * WatchFaceRenderer on a SurfaceView, reacts to button touches, and sends each change to the peer
 * node as a one-key data map on configPath. The chosen face is stored in the "RoboClock"
 * SharedPreferences under key "c" and the unlocked-face count under key "f". isFaceLocked combines
 * that count with faceUnlocks to decide which faces may be saved, and data events arriving on
 * configPath are applied through the handler. onCreate must run first, because it sets up the
 * preferences, renderer, views, sensor monitors, API client and billing helper that the other
 * methods read.
 */
package com.selnoren.roboclock.watchface;

import a.a.a.al;
import a.a.a.am;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.a.bt;
import com.google.android.gms.a.bu;
import com.google.android.gms.a.bv;
import com.google.android.gms.a.ci;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ar;
import com.selnoren.roboclock.sensor.AccelerometerMonitor;
import com.selnoren.roboclock.sensor.BatteryMonitor;
import com.selnoren.roboclock.watchface.state.SharedState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ConfigActivity extends Activity implements com.google.android.gms.common.api.l,
		com.google.android.gms.common.api.m, com.google.android.gms.wearable.d {
	private final int requestCode = 10001;
	private final String configPath = "/roboclock_config";
	private final BroadcastReceiver timeZoneReceiver = new TimeZoneReceiver(
			this);
	private final BroadcastReceiver timeSetReceiver = new TimeSetReceiver(
			this);
	private final boolean debugEnabled = false;
	final private int modeOff = 0;
	final private int modeOn = 1;
	final private int modeAlt = 2;
	final private int modeThird = 3;
	final private int modeDefault = modeOn;
	final private int modeDisabled = modeOff;
	/**
	 * Guards the register and unregister calls, so each receiver is registered at most once and is
	 * unregistered only if it was registered.
	 */
	private boolean receiversRegistered = false;
	private Handler handler = new Handler();
	/**
	 * Holds the node id taken from the launching intent's PEER_ID extra; sendConfig sends to an
	 * empty string while this is null.
	 */
	private String peerId = null;
	private com.google.android.gms.common.api.i apiClient;
	private AccelerometerMonitor accelerometerMonitor;
	private BatteryMonitor batteryMonitor;
	WatchFaceRenderer renderer;
	RenderThread renderThread;
	SurfaceView surfaceView;
	int sentClock = -1;
	Boolean connected;
	boolean stepsOn = false;
	ImageView[] dots;
	int syncedClock = -1;
	private OnPageChangeListener faceSelectionListener = new PageChangeListener(
			this);
	/**
	 * Zero-based selection; refreshLockState adds one before passing it to the face selection
	 * listener.
	 */
	int setupState = 0;
	/**
	 * Holds per-face purchase flags that isFaceLocked reads at index faceIndex - 1. Only modeOn
	 * counts as paid, so every face starts unpaid and is open only if it falls within the free
	 * count.
	 */
	int[] faceUnlocks = new int[] { modeDisabled, modeDisabled, modeDisabled,
			modeDisabled };
	boolean isBogracer = false;
	a.a.a.a.b.f purchaseListener = new PurchaseFinishedListener(
			this);
	a.a.a.a.b.h inventoryListener = new InventoryListener(
			this);
	a.a.a.j billingHelper;

	/**
	 * Static entry points that forward to private instance methods, so code holding only the
	 * activity reference can call them.
	 */
	static void relayConfig(ConfigActivity activity, String key, int value) {
		activity.sendConfig(key, value);
	}

	static void applyStepsSwitch(ConfigActivity activity, boolean state, boolean sync) {
		activity.setStepsSwitch(state, sync);
	}

	/**
	 * Wraps the single key and value in a data map, encodes it with an empty asset list into
	 * bytes, and sends the bytes through apiClient to peerId on configPath. apiClient must already
	 * be built, so callers that run before the end of onCreate must not reach here.
	 */
	private void sendConfig(String key, int value) {
		com.google.android.gms.wearable.i configMap = new com.google.android.gms.wearable.i();
		configMap.a(key, value);
		bv rawDataRequest = new bv();
		ArrayList configAssets = new ArrayList();
		rawDataRequest.a = bt.a(configMap, configAssets);
		byte[] rawData = ci.a(new bu(rawDataRequest, configAssets).a);
		com.google.android.gms.wearable.p.c.a(apiClient, (peerId == null) ? ""
				: peerId, configPath, rawData);
	}

	/**
	 * When sync is true, the new value goes to the peer first as "steps_v" (1 for on, 0 for off).
	 * The button image and the renderer's step counter are updated in either case.
	 */
	private void setStepsSwitch(boolean state, boolean sync) {
		if (sync) {
			sendConfig("steps_v", state ? modeOn : modeOff);
		}
		stepsOn = state;
		ImageView switchButton = findViewById(R.id.button_steps_switch);
		switchButton.setImageResource(stepsOn ? R.drawable.steps_on
				: R.drawable.steps_off);
		renderer.setStepsCounterActive(stepsOn);
	}

	/**
	 * Does nothing when the state is unchanged, so repeated calls from applyFaceSelection don't
	 * reload images. true swaps the banner, about text and store button to the bogracer images and
	 * hides the arrow. false restores the default images, using the Russian about text when the
	 * loc string is "ru", and shows the arrow again.
	 */
	private void setBogracer(boolean active) {
		if (isBogracer != active) {
			isBogracer = active;
			ImageView buyButton = findViewById(R.id.button_store);
			ImageView banner = findViewById(R.id.banner);
			ImageView bannerText = findViewById(R.id.banner_text);
			ImageView arrow = findViewById(R.id.arrow);
			if (active) {
				bannerText.setImageResource(R.drawable.bogracer_about);
				banner.setImageResource(R.drawable.bogracer_ad);
				buyButton.setImageResource(R.drawable.bogracer_google_play_off);
				arrow.setVisibility(View.INVISIBLE);
			} else {
				String loc = getString(R.string.loc);

				if (loc.compareTo("ru") == 0)
					bannerText.setImageResource(R.drawable.about_ru);
				else
					bannerText.setImageResource(R.drawable.about_en);

				banner.setImageResource(R.drawable.ad_game);
				buyButton.setImageResource(R.drawable.google_play_off);
				arrow.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only ever raises the stored count. With 2 stored, a call with 1 or 2 writes nothing and a
	 * call with 3 stores 3; apply() makes the new value visible to getUnlockedCount at once.
	 */
	static void saveUnlockedCount(int unlockedCount) {
		if (unlockedCount > getUnlockedCount()) {
			SharedPreferences.Editor editor = Preferences.instance.preferences.edit();
			editor.putInt("f", unlockedCount);
			editor.apply();
		}
	}

	/**
	 * The bogracer images show only when face 1 is selected and at least one face is unlocked;
	 * every other case restores the default banner.
	 */
	void applyFaceSelection(int faceIndex) {
		if ((getUnlockedCount()) > 0 && faceIndex == 1) {
			setBogracer(true);
		} else {
			setBogracer(false);
		}
	}

	/**
	 * Reads key "f" and returns 0 when nothing is saved. It needs
	 * Preferences.instance.preferences, which onCreate assigns.
	 */
	static int getUnlockedCount() {

		int unlockedCount = Preferences.instance.preferences.getInt("f", 0);
		return unlockedCount;
	}

	/**
	 * Saves faceIndex under "c" only when it is positive and isFaceLocked(faceIndex - 1) is false.
	 * For index 0 or a locked face, the saved choice stays as it was.
	 */
	static void saveSelectedFace(ConfigActivity activity, int faceIndex) {
		if (faceIndex > 0 && !activity.isFaceLocked(faceIndex - 1)) {
			SharedPreferences.Editor editor = Preferences.instance.preferences.edit();
			editor.putInt("c", faceIndex);
			editor.apply();
		}
	}

	/**
	 * A face is locked only when it is neither free (index at most the unlocked count) nor paid
	 * (faceUnlocks[index - 1] is modeOn). Index 0 counts as paid, so it is never locked, and
	 * indexes 1 to 4 are the ones backed by faceUnlocks. Example: with a count of 1, index 2 and
	 * faceUnlocks[1] set to modeOff, free is false and paid is false, so the face is locked; with
	 * a count of 2 the same face is free.
	 */
	boolean isFaceLocked(int faceIndex) {

		boolean isFree = faceIndex <= getUnlockedCount();
		boolean isPaid = (faceIndex > 0) ? faceUnlocks[faceIndex - 1] == modeOn : true;
		new StringBuilder().append("islockedFace Id = ").append(faceIndex).append(", unlocked = ")
				.append(getUnlockedCount()).append(", free = ").append(isFree).append(", paid = ")
				.append(isPaid).append(", isLocked = ")
				.append((!isFree && !isPaid));
		return (!isFree && !isPaid);
	}

	/**
	 * Re-applies the lock display (dots, overlay, share or store image, banner) for the selected
	 * face.
	 */
	void refreshLockState() {
		faceSelectionListener.onFaceSelected(setupState + 1);
	}

	static void showLockedOverlay(ConfigActivity activity) {
		((ImageView) activity.findViewById(R.id.clock_overlay)).setImageResource(R.drawable.clock_locked);
	}

	/**
	 * Stops any running animation on the arrow before putting back the normal clock overlay.
	 */
	static void showUnlockedOverlay(ConfigActivity activity) {
		activity.findViewById(R.id.arrow).clearAnimation();
		((ImageView) activity.findViewById(R.id.clock_overlay)).setImageResource(R.drawable.clock);
	}

	static void openStore(ConfigActivity activity) {
		// The store id depends on isBogracer, and the track_ref referrer is appended. The same
		// query is used for both the market URL and the https fallback.
		String query = activity.getString(activity.isBogracer ? R.string.id_bogracer : R.string.id_robomaze)
				+ "&referrer=" + activity.getString(R.string.track_ref);
		try {
			activity.startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse(activity.getString(R.string.url_market) + query)));
		} catch (ActivityNotFoundException e) {
			// no market app installed, fall back to the web store
			activity.startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse(activity.getString(R.string.url_https) + query)));
		}
	}

	/**
	 * Shares the roboclock store link as plain text, with share_text as the subject, through a
	 * chooser titled share_title.
	 */
	static void shareApp(ConfigActivity activity) {
		try {
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.TEXT",
					activity.getString(R.string.url_https) + activity.getString(R.string.id_roboclock));
			intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.share_text));
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
		} catch (Error e) {
		}
	}

	/**
	 * Only sends "steps_r" = 1 to the peer; no local state changes.
	 */
	static void resetSteps(ConfigActivity activity) {
		activity.sendConfig("steps_r", 1);
	}

	/**
	 * Loads the saved face (default 1) into the renderer, loads the clock, then runs
	 * applyFaceSelection so the banner matches the restored face.
	 */
	void restoreState() {
		int selection = Preferences.instance.preferences.getInt("c", 1);
		renderer.setFaceIndex(selection);
		boolean[] faceUnlocked = { true, true, true, true, true };
		for (int i = 0; i < 5; ++i) {
			faceUnlocked[i] = isFaceLocked(i);
		}
		renderer.loadClock(getApplicationContext());
		applyFaceSelection(selection);
	}

	@Override
	public final void a(int cause) {

	}

	/**
	 * Passes this activity and apiClient to p.a.a, the counterpart of the p.a.b call in onPause,
	 * then sends "i" = 1 to the peer.
	 */
	@Override
	public final void a(Bundle connectionHint) {
		com.google.android.gms.wearable.p.a.a(apiClient, this);
		sendConfig("i", 1);
	}

	@Override
	public final void a(ConnectionResult result) {
		// Builds a dialog that cannot be cancelled, so it closes only through its positive button,
		// which is handled by NoDeviceDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String message = getResources().getString(R.string.title_no_device_connected);

		String ok_string = getResources().getString(R.string.ok_no_device_connected);

		builder.setMessage(message).setCancelable(false).setPositiveButton(ok_string, new NoDeviceDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public final void a(com.google.android.gms.wearable.f dataEvents) {
		Iterator dataEventIterator = dataEvents.iterator();
		while (dataEventIterator.hasNext()) {
			com.google.android.gms.wearable.e dataEvent = (com.google.android.gms.wearable.e) dataEventIterator.next();
			com.google.android.gms.wearable.g dataItem = dataEvent.b();
			String path = dataItem.b().getPath();
			if (dataItem == null) {
				throw new IllegalStateException("provided dataItem is null");
			}
			final com.google.android.gms.wearable.i map = new com.google.android.gms.wearable.j(dataItem).a;
			if (path.compareTo(configPath) == 0) {
				handler.post(new ApplyWatchConfigTask(this, map));
			}
		}
		return;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		new StringBuilder().append("onActivityResult() requestCode: ").append(requestCode).append(" resultCode: ")
				.append(resultCode).append(" data: ").append(data);
		a.a.a.j helper = this.billingHelper;
		a.a.a.b.b.c("handleActivityResult() requestCode: ", Integer.valueOf(requestCode), " resultCode: ",
				Integer.valueOf(resultCode), " data: ", data);
		// pass the result on to the billing helper
		if (requestCode == helper.f.j && helper.b_3 != null) {
			handled = helper.b_3.b().a(requestCode, resultCode, data);
		} else if (helper.a_3 != 0) {
			a.a.a.b.b.a("handleActivityResult() setup is not done. requestCode: ", Integer.valueOf(requestCode),
					" resultCode: ", Integer.valueOf(resultCode), " data: ", data);
		} else {
			handled = helper.e_2.a(requestCode, resultCode, data);
		}
		if (!handled) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned before restoreState and the static preference helpers run, since they
		// all read it.
		Preferences.instance.preferences = getSharedPreferences(
				"RoboClock", MODE_PRIVATE);
		Preferences.instance.preferences.getInt("c", 1);
		Preferences.instance.preferences.getInt("f", 0);

		renderer = new WatchFaceRenderer();
		renderer.init(this);

		GestureDetector faceGestureDetector = new GestureDetector(this, new GestureHandler(this));

		// Created before the layout is inflated; it is inserted into surfaceLayout further down.
		surfaceView = new ConfigSurfaceView(this, this, faceGestureDetector);

		setContentView(R.layout.activity_config);

		// resize container views
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// For a landscape 1920x1080 display, topWidth becomes 640 and the container is narrowed to
		// that width. For a portrait 1080x1920 display, topWidth stays 1080.
		int topWidth = size.x;
		if (topWidth > size.y) { // tablet
			topWidth = topWidth / 3; // work zone width

			// resize main panel
			LinearLayout layout = findViewById(R.id.containerLayout);
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			params.width = topWidth;
			layout.setLayoutParams(params);
		}

		LinearLayout.LayoutParams lparams;

		// upper part
		FrameLayout flayout = findViewById(R.id.layoutTop);
		lparams = (LinearLayout.LayoutParams) flayout.getLayoutParams();
		lparams.width = topWidth;
		lparams.height = topWidth;
		lparams.weight = 1.0f;
		flayout.setLayoutParams(lparams);

		// bottom part
		LinearLayout llayout = findViewById(R.id.layoutBottom);
		lparams = (LinearLayout.LayoutParams) llayout.getLayoutParams();
		lparams.width = topWidth;
		// The bottom part takes the rest of the height: 1920 - 1080 = 840 in the portrait example,
		// and 1080 - 640 = 440 in the landscape one.
		lparams.height = size.y - topWidth;
		lparams.weight = 1.0f;
		llayout.setLayoutParams(lparams);

		String loc = getString(R.string.loc);
		if (loc.compareTo("ru") == 0) {
			ImageView bannerText = findViewById(R.id.banner_text);
			bannerText.setImageResource(R.drawable.about_ru);
		}

		{
			// FrameLayout draws children in the order they were added. Removing the fader and
			// adding it back after the surface keeps the fader above the preview.
			FrameLayout faderLayout = findViewById(R.id.faderLayout);
			FrameLayout elementContainer = findViewById(R.id.surfaceLayout);
			surfaceView.setBackgroundColor(Color.BLACK);
			elementContainer.removeView(faderLayout);
			elementContainer.addView(surfaceView);
			elementContainer.addView(faderLayout);
			surfaceView.getHolder().addCallback(new SurfaceCallback(this));
		}

		batteryMonitor = new BatteryMonitor(this, new BatteryBridge(this));
		accelerometerMonitor = new AccelerometerMonitor(this, new TiltBridge(
				this));

		// Each registration here is paired with an unregisterReceiver call in onDestroy.
		if (!receiversRegistered) {
			receiversRegistered = true;
			IntentFilter filter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
			registerReceiver(timeZoneReceiver, filter);
			filter = new IntentFilter("android.intent.action.TIME_SET");
			registerReceiver(timeSetReceiver, filter);
		}

		// Fills one ImageView per position, dot_1 to dot_5.
		dots = new ImageView[5];
		dots[0] = findViewById(R.id.dot_1);
		dots[1] = findViewById(R.id.dot_2);
		dots[2] = findViewById(R.id.dot_3);
		dots[3] = findViewById(R.id.dot_4);
		dots[4] = findViewById(R.id.dot_5);

		// Face changes in the renderer now reach faceSelectionListener, which refreshLockState
		// also calls.
		renderer.selectionListener = faceSelectionListener;
		AnimationDrawable wheelAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.foot)).getDrawable();
		wheelAnimation.start();

		{
			ImageView clickable = findViewById(R.id.banner);
			clickable.setOnTouchListener(new ScaleTouchListener(this, clickable));
		}

		{
			ImageView clickable = findViewById(R.id.button_store);
			clickable.setOnTouchListener(new StoreButtonTouchListener(this, clickable));
		}

		{
			ImageView clickable = findViewById(R.id.button_share);
			clickable.setOnTouchListener(new ShareButtonTouchListener(this, clickable));
		}

		{
			LinearLayout clickable = findViewById(R.id.button_steps);
			clickable.setOnTouchListener(new StepsButtonTouchListener(this, clickable));
		}

		{
			LinearLayout clickable = findViewById(R.id.button_reset);
			clickable.setOnTouchListener(new ResetButtonTouchListener(this, clickable));
		}

		// sync is false because apiClient is built only further down, and sendConfig needs it.
		setStepsSwitch(false, false);

		// Runs after the renderer, views and preferences exist, since restoreState touches all
		// three.
		restoreState();

		try {
			Intent configIntent = getIntent();
			// getStringExtra returns null when the extra is missing, and sendConfig then sends to
			// an empty id.
			peerId = configIntent.getStringExtra("android.support.wearable.watchface.extra.PEER_ID");

			com.google.android.gms.common.api.j apiClientBuilder = new com.google.android.gms.common.api.j(this);

			ar.a(this, "Listener must not be null");
			apiClientBuilder.e.add(this);

			ar.a(this, "Listener must not be null");
			apiClientBuilder.f.add(this);

			com.google.android.gms.common.api.a_2 wearableAPI = com.google.android.gms.wearable.p.m;

			ar.a(wearableAPI, "Api must not be null");
			apiClientBuilder.c.put(wearableAPI, null);
			wearableAPI.a();

			List scopeList = Collections.emptyList();
			apiClientBuilder.b_3.addAll(scopeList);
			apiClientBuilder.a.addAll(scopeList);
			// An Error thrown anywhere in this block is caught, which leaves apiClient unset.
			apiClient = apiClientBuilder.a();
		} catch (Error e) {
		}

		// in-app billing setup
		a.a.a.b.b.a();
		(SharedState.values = new HashMap<>()).put("com.google.play",
				"YOUR_BASE64_ENCODED_PUBLIC_KEY");
		// Collects the store options into am, then passes its collections to al wrapped as
		// unmodifiable views.
		am optionsBuilder = new am();
		optionsBuilder.e = true;
		List storeNames = Arrays.asList(new String[] { "com.google.play" });
		optionsBuilder.c.addAll(storeNames);
		optionsBuilder.h = 2;
		optionsBuilder.g = 2;
		am options = optionsBuilder.a(SharedState.values);
		billingHelper = new a.a.a.j(this,
				new al(Collections.unmodifiableSet(options.b), Collections.unmodifiableSet(options.c),
						Collections.unmodifiableMap(options.d), options.e, options.g,
						Collections.unmodifiableSet(options.a_3), options.f, options.h, (byte) 0));
		// Starts the billing helper with SetupFinishedListener as its callback.
		billingHelper.a(new SetupFinishedListener(this));
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receivers only if onCreate registered them, and clears the flag first.
		if (receiversRegistered) {
			receiversRegistered = false;
			unregisterReceiver(timeZoneReceiver);
			unregisterReceiver(timeSetReceiver);
		}
		// Clearing backupListener first means onResume has nothing to restore. setListener(null)
		// is called only when a listener is attached.
		batteryMonitor.backupListener = null;
		if (batteryMonitor.listener != null) {
			batteryMonitor.setListener(this, null);
		}
		accelerometerMonitor.backupListener = null;
		if (accelerometerMonitor.listener != null) {
			accelerometerMonitor.setListener(this, null);
		}
		// Static release, so it affects shared renderer resources rather than this instance.
		WatchFaceRenderer.releaseResources();
		super.onDestroy();

		// Disposes the billing helper after super.onDestroy. Setting a_3 to 2 means a later
		// onActivityResult that misses the first branch takes the logging-only branch.
		if (this.billingHelper != null) {
			a.a.a.j helper = this.billingHelper;
			a.a.a.b.b.b("Disposing.");
			if (helper.e_2 != null) {
				helper.e_2.a();
			}
			helper.d = null;
			helper.e_2 = null;
			helper.c_3 = null;
			helper.a_3 = 2;
		}
		this.billingHelper = null;
	}

	@Override
	protected void onPause() {
		// Acts only when apiClient exists and d() reports true; it then passes this activity to
		// p.a.b and calls c().
		if ((apiClient != null) && apiClient.d()) {
			com.google.android.gms.wearable.p.a.b(apiClient, this);
			apiClient.c();
		}
		// detach the listeners, remembering them for onResume
		if (batteryMonitor.backupListener == null) {
			// The null check keeps a second pause from replacing the saved listener with null,
			// which would leave onResume nothing to restore.
			batteryMonitor.backupListener = batteryMonitor.listener;
			batteryMonitor.setListener(this, null);
		}
		if (accelerometerMonitor.backupListener == null) {
			accelerometerMonitor.backupListener = accelerometerMonitor.listener;
			accelerometerMonitor.setListener(this, null);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		apiClient.b();
		if (batteryMonitor.backupListener != null) {
			// Reattaches the saved listener and clears the backup, so the next pause saves again.
			batteryMonitor.setListener(this, batteryMonitor.backupListener);
			batteryMonitor.backupListener = null;
		}
		if (accelerometerMonitor.backupListener != null) {
			accelerometerMonitor.setListener(this,
					accelerometerMonitor.backupListener);
			accelerometerMonitor.backupListener = null;
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		new StringBuilder().append("startActivityForResult() intent: ").append(intent).append(" requestCode: ").append(requestCode);
		super.startActivityForResult(intent, requestCode);
	}

}

package runner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the activity that the manifest marks LAUNCHER, as Android
 * would, then does the steps of -Dsteps, separated by ';': click:ID or click:TEXT (the Nth such view
 * with #N; the click goes where a touch would, to the view or its nearest clickable parent), touch:ID or
 * touch:TEXT (a finger down and up on the view, for views that read touches: the screen's keyboard),
 * type:ID=TEXT, scroll:ID=DX,DY (a swipe), back, wait:MS, permission:allow|deny (answers the last permission request), pick:FILE
 * (picks that image in the system picker the app opened last; a finished activity hands its result to its caller),
 * start:CLASS (an activity started from the top one, as a module's host starts it; CLASS?sheetBean=ID hands a
 * ladder screen the stand-in server's sheet of that id), key:NOTE (a key played on the piano), plug (the piano's
 * cable goes in, with -Dpiano=unplugged), link:URL (a tap on that link in the web page on top), push:URL (a push
 * notification with that link, opened). After each step
 * it prints the top activity, its visible views, the latest toast and what the piano got, and saves a PNG of the screen
 * under target/screens. -Dactivity=CLASS starts that activity instead; -Dpiano=usb plugs in the test piano. The stand-in
 * server (stubs/java/server) answers the app's requests. The app's start meets the score player's
 * licence check, which refuses this build: the runner reports it where it stops. -Dbehind=true
 * begins behind it (BehindRunner adds the test-only ShadowSecurity): the set-up, then GameLauncher or
 * -Dactivity.
 */
@RunWith(BehindRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land-mdpi") // the screen the PNGs show
public class AppRunner {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Map<Activity, Integer> forResult = new java.util.HashMap<>(); // activities started for a result: their launch's request code
    private Intent asked; // the last system page started for a result
    private boolean settings; // the app opened its page in the system settings
    private stubs.midi.StandInPiano unplugged; // -Dpiano=unplugged: the piano until the step plug
    private int shot;
    private final Canvas frame = new Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888));

    @Test
    public void run() throws Exception {
        server.StandInServer.start(); // the app's hosts, on 127.0.0.1 (sets app.baseUrl)
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Raw prompts and videos play through Robolectric's MediaPlayer, which wants each source's length.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // Frames follow the clock the steps advance (unpaused, each vsync request moves the clock
        // itself and a repeating animation on the course home never lets the looper go idle).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        boolean behind = Boolean.getBoolean("behind");
        // The device has Bluetooth LE, as the connector set-up wants.
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        if (System.getProperty("piano") != null) { // -Dpiano=usb: a USB piano with key lights is plugged in (system MIDI)
            Shadows.shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_MIDI, true);
            new stubs.midi.StandInPiano("Stand-in Piano").plugIn(app);
            stubs.midi.StandInPiano.current.identity = new byte[]{(byte) 0xF0, 9, 0x43, 0x43, 0x4D, 0x55, 0x53, 0x49, 0x43, 1, 2, (byte) 0xF7};
            if (System.getProperty("piano").equals("unplugged")) { // its cable goes in at the step plug
                unplugged = stubs.midi.StandInPiano.current;
                stubs.midi.StandInPiano.current = null;
            }
        }
        if (behind) BehindTheCheck.setUp(app);
        String name = System.getProperty("activity", behind ? "com.fennonex.game.ui.GameLauncher" : "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        if (intent == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        // The app ends itself with System.exit (consent refused, back twice on home): trap it and
        // report "the app ended" instead of letting the test JVM die.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) {}
            @Override public void checkPermission(java.security.Permission perm, Object context) {}
            @Override public void checkExit(int status) { throw new AppEnded(status); }
        });
        try {
            steps(intent);
        } catch (RuntimeException e) {
            Throwable t = e;
            while (t != null && !(t instanceof AppEnded) && !"signature not valid".equals(t.getMessage())) t = t.getCause();
            if (t == null) throw e;
            if (t instanceof AppEnded) {
                stack.clear();
                report("System.exit(" + ((AppEnded) t).status + ")");
            } else {
                System.out.println("== stopped at the licence check (Security.signatureValidate refuses this build)");
                t.printStackTrace(System.out);
            }
        } finally {
            System.setSecurityManager(null);
        }
    }

    private static final class AppEnded extends SecurityException {
        final int status;
        AppEnded(int status) { this.status = status; }
    }

    private void steps(Intent intent) throws Exception {
        start(intent);
        report("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            Activity top = top();
            if (step.equals("back")) {
                top.onBackPressed();
            } else if (step.startsWith("key:")) { // a key played on the piano (-Dpiano): down, then up 200 ms later
                stubs.midi.StandInPiano piano = stubs.midi.StandInPiano.current;
                piano.press(Integer.parseInt(step.substring(4)), 80);
                waitFor(200);
                piano.release(Integer.parseInt(step.substring(4)));
            } else if (step.equals("plug")) { // the piano's USB cable goes in: the system tells the app's device callbacks
                stubs.midi.StandInPiano.current = unplugged;
                for (Object[] c : new java.util.ArrayList<>(stubs.midi.StandInPiano.callbacks)) ((android.media.midi.MidiManager.DeviceCallback) c[0]).onDeviceAdded(unplugged.info);
            } else if (step.startsWith("link:")) { // a tap on a link in the web page on top: the page's WebViewClient gets it first
                android.webkit.WebView web = webView(top.getWindow().getDecorView());
                if (web == null) throw new IllegalStateException("no web page");
                if (!web.getWebViewClient().shouldOverrideUrlLoading(web, step.substring(5))) web.loadUrl(step.substring(5));
            } else if (step.startsWith("push:")) { // a push opened: the push SDK's broadcast to the app's receiver
                top.sendBroadcast(new Intent(cn.jpush.android.service.JPushMessageReceiver.ACTION).setPackage(top.getPackageName()).addCategory(top.getPackageName())
                        .putExtra(cn.jpush.android.service.JPushMessageReceiver.EXTRA_EVENT, "notification_opened").putExtra(cn.jpush.android.service.JPushMessageReceiver.EXTRA_TITLE, "push")
                        .putExtra(cn.jpush.android.service.JPushMessageReceiver.EXTRA_EXTRAS, new org.json.JSONObject().put("url", step.substring(5)).toString()));
            } else if (step.startsWith("wait:")) {
                waitFor(Long.parseLong(step.substring(5)));
            } else if (step.startsWith("click:")) {
                View v = find(step.substring(6));
                if (v == null) throw new IllegalStateException("no view " + step);
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.setPressed(true); // as under a finger (a switch tells a touch from code by it)
                v.performClick();
                v.setPressed(false);
            } else if (step.startsWith("touch:")) { // a finger down and up on the view's middle, through the window
                View v = find(step.substring(6));
                if (v == null) throw new IllegalStateException("no view " + step);
                int[] at = new int[2];
                v.getLocationInWindow(at);
                float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
                long now = android.os.SystemClock.uptimeMillis();
                top.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                top.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, x, y, 0));
            } else if (step.startsWith("permission:")) { // the system's request, or the switch on the app's settings page it opened
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(top).getLastRequestedPermission();
                if (asked == null) throw new IllegalStateException("no permission request");
                boolean allow = step.endsWith(":allow");
                int[] results = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
                if (allow) Shadows.shadowOf(top.getApplication()).grantPermissions(asked.requestedPermissions);
                else Shadows.shadowOf(top.getApplication()).denyPermissions(asked.requestedPermissions);
                // once denied, Android has the app show its reason before asking again
                for (String p : asked.requestedPermissions) Shadows.shadowOf(top.getPackageManager()).setShouldShowRequestPermissionRationale(p, !allow);
                if (!settings) top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                settings = false; // the switch on the app's settings page answers no request: the user is back in the app
            } else if (step.startsWith("pick:")) {
                if (asked == null) throw new IllegalStateException("no picker open");
                Shadows.shadowOf(top).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(step.substring(5)).getAbsoluteFile())));
                asked = null;
            } else if (step.startsWith("scroll:")) {
                String[] kv = step.substring(7).split("[=,]");
                View v = find(kv[0]);
                if (v == null) throw new IllegalStateException("no view " + step);
                v.scrollBy(Integer.parseInt(kv[1]), Integer.parseInt(kv[2]));
            } else if (step.startsWith("start:")) {
                String[] target = step.substring(6).split("\\?sheetBean=", 2);
                Intent start = new Intent().setClassName(top, target[0]);
                if (target.length > 1) start.putExtra("sheetBean", sheet(target[1]));
                top.startActivity(start);
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                View v = find(kv[0]);
                if (!(v instanceof EditText)) throw new IllegalStateException("no field " + kv[0]);
                ((EditText) v).setText(kv[1]);
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            waitFor(100);
            report(step);
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A singleTask activity already running gets the intent (onNewIntent), as on Android.
        android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        if (info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                && stack.stream().anyMatch(c -> c.get().getClass() == cls)) {
            while (top().getClass() != cls) stack.pop().pause().stop().destroy();
            stack.peek().pause().newIntent(intent).resume();
            return;
        }
        stack.push(Boolean.getBoolean("behind") ? BehindTheCheck.launch(cls, intent) : Robolectric.buildActivity(cls, intent).setup());
    }

    /** The sheet a module's host hands a ladder screen (sheetBean): the stand-in server's sheet of that id, as its detail gives it. */
    public static com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean.NewSheetBean sheet(String id) throws java.io.IOException {
        com.fennonex.ladder_module.bean.NewOpernDetailBean.NewDetailBean d = app.request.PracticeService.Companion.getInstance().getOpernDetail(id, "").execute().body().getDatas();
        com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean.NewSheetBean sheet = new com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean.NewSheetBean();
        sheet.setId(d.getId());
        sheet.setOld_id(d.getOld_id());
        sheet.setName(d.getName());
        sheet.setPlay_json(d.getPlay_json());
        sheet.setPay_type(d.getPaytype());
        sheet.set_trial(d.is_trial());
        sheet.setHas_collect(d.getHas_collect());
        return sheet;
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper for ms of clock time, letting background threads (network) work too. */
    private void waitFor(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            while (!stack.isEmpty() && (next = Shadows.shadowOf(top()).getNextStartedActivityForResult()) != null) {
                Shadows.shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start
                if (next.intent.getComponent() != null) {
                    start(next.intent);
                    if (next.requestCode >= 0) forResult.put(top(), next.requestCode);
                } else if (android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.intent.getAction())) {
                    settings = true; // the app's page in the system settings, answered with permission:
                } else if (next.requestCode >= 0 && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                    asked = next.intent; // a system page (the photo picker) the user answers with pick:
                }
            }
            boolean finished = false;
            while (stack.size() > 0 && top().isFinishing()) {
                finished = true;
                Activity done = stack.peek().get();
                stack.pop().pause().stop().destroy();
                Integer requestCode = forResult.remove(done);
                if (requestCode != null && !stack.isEmpty()) { // Android hands the result to the caller, with its launch's request code
                    Shadows.shadowOf(top()).internalCallDispatchActivityResult(null, requestCode, Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
                }
            }
            if (stack.isEmpty()) return;
            if (finished) stack.peek().pause().resume(); // the one below is on top again, as on Android
            frameTime(top().getWindow().getDecorView());
            top().getWindow().getDecorView().draw(frame); // a frame, as the screen draws one (views that move on draws)
            Thread.sleep(20);
        }
    }

    /** The window on top: a dialog the activity shows (consent...), else the activity's. */
    private View topWindow() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The view of an id name or text, in the top window, else the activity's; KEY#N is the Nth of them. */
    private View find(String key) {
        int n = 1, hash = key.lastIndexOf('#');
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(key.substring(hash + 1));
            key = key.substring(0, hash);
        }
        java.util.List<View> found = new java.util.ArrayList<>();
        find(topWindow(), key, found);
        if (found.isEmpty()) find(top().getWindow().getDecorView(), key, found);
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private void find(View v, String key, java.util.List<View> found) {
        if (!v.isShown()) return;
        if (v.getId() != View.NO_ID && key.equals(idName(v))) found.add(v);
        else if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), key, found);
        }
    }

    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView web = webView(((ViewGroup) v).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    private void report(String step) throws Exception {
        System.out.println("== after " + step);
        if (stack.isEmpty()) {
            System.out.println("activity: none (the app ended)");
            return;
        }
        Activity a = top();
        System.out.println("activity: " + a.getClass().getName());
        View root = topWindow();
        if (root != a.getWindow().getDecorView()) {
            System.out.println("dialog:");
            dump(root, "  ");
            root = a.getWindow().getDecorView();
        }
        dump(root, "  ");
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            System.out.println("toast: " + (text != null ? text : toast.getView() == null ? "" : texts(toast.getView())));
        }
        lastToast = toast;
        stubs.midi.StandInPiano piano = System.getProperty("piano") != null ? stubs.midi.StandInPiano.current : null;
        if (piano != null && !piano.received.isEmpty()) { // what the app sent the piano (key lights) since the last step
            System.out.println("piano got " + piano.received.size() + " messages, the last " + java.util.Arrays.toString(piano.received.get(piano.received.size() - 1)));
            piano.received.clear();
        }
        int w = 1280, h = 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : new View[]{root, topWindow() != root ? topWindow() : null}) { // the activity's window, then a dialog's over it
            if (window == null) continue;
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
            window.measure(spec(lp == null ? -1 : lp.width, w), spec(lp == null ? -1 : lp.height, h));
            android.graphics.Rect at = new android.graphics.Rect();
            android.view.Gravity.apply(lp == null ? 0 : lp.gravity, window.getMeasuredWidth(), window.getMeasuredHeight(), new android.graphics.Rect(0, 0, w, h), lp == null ? 0 : lp.x, lp == null ? 0 : lp.y, at);
            window.layout(0, 0, at.width(), at.height());
            if (lp != null && (lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor((int) (lp.dimAmount * 255) << 24);
            frameTime(window);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }

    private android.widget.Toast lastToast;

    /** A window's size from its layout: the screen's (match), its own (fixed), or up to the screen's (wrap). */
    private static int spec(int size, int screen) {
        return size == -1 ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY) : size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    /** A view animation moves by its window's drawing time, which only the system's frames set: the clock's now. */
    private static void frameTime(View root) {
        Object info = org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo");
        if (info != null) org.robolectric.util.ReflectionHelpers.setField(info, "mDrawingTime", android.os.SystemClock.uptimeMillis());
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i))).append(' ');
        return b.toString().trim();
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) return;
        String id = v.getId() == View.NO_ID ? "-" : idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v.getId() != View.NO_ID || !text.isEmpty()) {
            System.out.println(indent + id + " " + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ");
        }
    }
}

// The start command (not a stand-in, not part of the test run): launches MainActivity in Robolectric, the host here,
// with the pack server and push backend stand-ins and one back camera, prints what the screen shows and writes
// target/screenshot.png. Run it by name: mvn test -Dtest=AppLauncher
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvotec.tatooPhoto.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		LocalServers servers = LocalServers.start(new File("stubs/packs"));
		try {
			Camera.CameraInfo back = new Camera.CameraInfo();
			back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
			ShadowCamera.addCameraInfo(0, back);
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// the pack list and the push registration arrive from background threads
			for (int i = 0; i < 50 && (MainActivity.packs == null || servers.pushBackend.registrations.isEmpty()); i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("== Screen of " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView(), "");
			System.out.println("== Packs offered by the pack server: " + MainActivity.packs);
			System.out.println("== Registrations at the push backend: " + servers.pushBackend.registrations);
			View root = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/screenshot.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== Screenshot: " + png.getAbsolutePath());
		} finally {
			servers.stop();
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = view.getId() > 0 && view.getResources() != null ? nameOf(view) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		CharSequence description = view.getContentDescription();
		String label = description != null ? " [" + description + "]" : "";
		String image = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? " (image)" : "";
		System.out.println(indent + view.getClass().getSimpleName() + name + text + label + image);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}

	private static String nameOf(View view) {
		try {
			return " #" + view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return "";
		}
	}
}

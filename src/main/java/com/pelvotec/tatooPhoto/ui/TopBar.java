/*
 * Fragment for the camera screen's top button bar. onCreateView inflates the bar and wires click
 * and long-press listeners for each button. It hides the switch-camera button on devices with
 * fewer than two cameras and starts with bin, flip and separator3 hidden. Long presses show
 * tooltips through showTooltip, and switch-camera taps reach the host activity through sendAction
 * and the TopBarListener it must implement.
 */
package com.pelvotec.tatooPhoto.ui;

import android.app.Activity;
import android.app.Fragment;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.pelvotec.tatooPhoto.R;

/**
 * A simple {@link Fragment} subclass.
 * 
 */
public class TopBar extends Fragment {

	View rootView;
	/**
	 * Static and mutable, so one value is shared by every TopBar instance.
	 */
	static String cameraTag = "camera";

	public static String getCameraTag() {
		return cameraTag;
	}

	// Shows a short tooltip just above the given button.
	static void showTooltip(TopBar topBar, ImageButton button, String text) {
		final Toast toast = Toast.makeText(topBar.getActivity(), text,
				Toast.LENGTH_SHORT);
		final int[] screenPos = new int[2];
		// Fills the button's top-left corner in window coordinates; a button at (300, 48) puts the
		// toast at x 290, y 48.
		button.getLocationInWindow(screenPos);
		// Offsets the toast 10px left of the button's window position, measured from the left
		// edge; the y offset adds nothing.
		toast.setGravity(Gravity.TOP | Gravity.LEFT, screenPos[0] - 10, screenPos[1] + 0);
		toast.show();
	}

	static void sendAction(TopBar topBar, String action) {
		// The listener is null between onDetach and the next onAttach, so this may only run while
		// the fragment is attached.
		topBar.listener.onAction(action);
	}

	// Hides the bin and flip buttons and the separator3 view.
	public final void hideExtraButtons() {
		// Only valid after onCreateView has set rootView.
		ImageButton bin = (ImageButton) rootView
				.findViewById(R.id.btn_bin);
		ImageButton flip = (ImageButton) rootView
				.findViewById(R.id.btn_flip);
		View separator3 = rootView
				.findViewById(R.id.separator3);

		bin.setVisibility(View.GONE);
		flip.setVisibility(View.GONE);
		separator3.setVisibility(View.GONE);
	}

	TopBarListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Throws a ClassCastException naming the activity if the host does not implement
			// TopBarListener.
			listener = (TopBarListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frgm_top_bar, container, false);

		ImageButton makePict = (ImageButton) rootView.findViewById(R.id.btn_makePict);
		makePict.setOnClickListener(new TakePictureButtonListener(this));
		makePict.setOnLongClickListener(new NewPhotoLongClickListener(
				this,makePict));

		// Set a long click that displays the label of the button
		ImageButton share = (ImageButton) rootView.findViewById(R.id.btn_share);
		// Share and save get only long-press tooltips here, with no tap handler.
		share.setOnLongClickListener(new ShareLongClickListener(
				this,share));

		ImageButton saveButton = (ImageButton) rootView.findViewById(R.id.btn_save);
		saveButton
				.setOnLongClickListener(new SaveLongClickListener(this, saveButton));

		ImageButton bin = (ImageButton) rootView.findViewById(R.id.btn_bin);
		// Bin and flip are hidden here and again by hideExtraButtons below, which also hides
		// separator3.
		bin.setVisibility(View.GONE);
		bin.setOnLongClickListener(new BinLongClickListener(this, bin));

		ImageButton flip = (ImageButton) rootView.findViewById(R.id.btn_flip);
		flip.setVisibility(View.GONE);
		flip.setOnLongClickListener(new FlipLongClickListener(this, flip));

		ImageButton switchCam = (ImageButton) rootView.findViewById(R.id.btn_switchCamera);
		// With fewer than two cameras the button is disabled and removed from layout, and it gets
		// no listeners.
		if (Camera.getNumberOfCameras() < 2) {
			switchCam.setEnabled(false);
			switchCam.setVisibility(View.GONE);
		} else {
			switchCam.setOnClickListener(new SwitchCameraClickListener(this));
			switchCam.setOnLongClickListener(new SwitchLongClickListener(
					this,switchCam));
		}

		ImageButton gallery = (ImageButton) rootView.findViewById(R.id.btn_gallery);
		gallery.setOnLongClickListener(new GalleryLongClickListener(
				this, gallery));
		// Gallery, make-picture and switch-camera are the only buttons given both a tap and a
		// long-press handler.
		gallery.setOnClickListener(new OpenGalleryListener(this));

		hideExtraButtons();

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}
}

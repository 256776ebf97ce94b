package fr.um2.physique.risa.core.process;

import fr.um2.physique.risa.gui.CoreInterface;

import ij.ImagePlus;
import ij.process.ImageProcessor;

public class FlippedImage {

	ImagePlus imp;
	String type = "Flip";
	ImageProcessor imgpr;

	/**
	 * Loads the file chosen in CoreInterface. If getFile() returns null, a NullPointerException
	 * reaches the caller.
	 */
	public FlippedImage() throws NullPointerException{
		try {
			imp = new ImagePlus(CoreInterface.getFile().getAbsolutePath());
			imgpr = imp.getProcessor();
		} catch (NullPointerException npe) {
			throw npe;
		}

	}

	/**
	 * Every flip works on the processor that imgpr and imp share and adds to the front of type, so
	 * calls stack.
	 * Vertical then horizontal gives "Horizontal Vertical Flip".
	 */
	public ImagePlus getVertFlipImage() {
		imgpr.flipVertical();
		type = "Vertical " + type;
		return imp;
	}

	public ImagePlus getHorFlipImage() {
		imgpr.flipHorizontal();
		type = "Horizontal " + type;
		return imp;
	}

	public ImagePlus getRightFlipImage() {
		imgpr = imgpr.rotateRight();
		imp.setProcessor(imgpr);
		type = "Right " + type;
		return imp;
	}

	public ImagePlus getLeftFlipImage() {
		imgpr = imgpr.rotateLeft();
		imp.setProcessor(imgpr);
		type = "Left " + type;
		return imp;
	}

	public String getType() {
		return type;
	}
}

package fr.um2.physique.risa.core.process;

import fr.um2.physique.risa.gui.CoreInterface;

import ij.ImagePlus;
import ij.process.ImageProcessor;

import java.io.File;

public class TwoImages {
	/**
	 * Read once, when the object is built. The titles below call getFile() again.
	 */
	File mainFile = CoreInterface.getFile();
	File secFile;
	ImagePlus imp, imp1, imp2;
	ImageProcessor imgpr1, imgpr2;
	String type = "";

	public TwoImages(File file) throws NullPointerException {
		secFile = file;

		try {
			imp1 = new ImagePlus(mainFile.getAbsolutePath());
			imp2 = new ImagePlus(secFile.getAbsolutePath());
		} catch (NullPointerException e) {
			throw e;
		}

		// Float processors can hold results outside the source pixel range. For 8-bit input, 200 +
		// 100 gives 300.
		imgpr1 = imp1.getProcessor().convertToFloat();
		imgpr2 = imp2.getProcessor().convertToFloat();

	}

	/**
	 * 
	 * Adds 2 fits files pixel by pixel and returns an ImagePlus that is the
	 * result
	 * 
	 * @return The result of Add Fits
	 */
	public ImagePlus addFits() {
		float value;
		// Loops over the first image's width and height only. Pixels of the second image outside
		// that area are ignored.
		for (int col = 0; col < imp1.getWidth(); col++) {
			for (int line = 0; line < imp1.getHeight(); line++) {

				value = imgpr1.getPixelValue(col, line)
						+ imgpr2.getPixelValue(col, line);
				// The result overwrites imgpr1, so a second call works on the previous result.
				imgpr1.putPixelValue(col, line, value);

			}
		}

		// type holds only the prefix; the returned title adds the main file name, e.g. "Added :
		// b.fits to a.fits".
		type = "Added : " + secFile.getName() + " to ";
		return new ImagePlus(type + CoreInterface.getFile().getName(), imgpr1);

	}

	/**
	 * Substracts 2 fits files pixel by pixel and returns an ImagePlus that
	 * is the result
	 * 
	 * @return The result of Sub Fits
	 */
	public ImagePlus subFits() {
		float value;
		for (int col = 0; col < imp1.getWidth(); col++) {
			for (int line = 0; line < imp1.getHeight(); line++) {

				value = imgpr1.getPixelValue(col, line)
						- imgpr2.getPixelValue(col, line);
				imgpr1.putPixelValue(col, line, value);

			}
		}

		type = "Subtracted : " + secFile.getName() + " from ";
		return new ImagePlus(type + CoreInterface.getFile().getName(), imgpr1);

	}

	public String getType() {
		return type;
	}
}

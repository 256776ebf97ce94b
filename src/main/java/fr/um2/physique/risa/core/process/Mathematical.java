/*
 * Loads the CoreInterface file into ImageJ and applies arithmetic to one processor kept across
 * calls, so each operation works on the result of the earlier ones and appends its step to type.
 * Log, min, max and min-max wrap a float conversion, while add and multiply wrap imgpr itself.
 */
package fr.um2.physique.risa.core.process;

import fr.um2.physique.risa.gui.CoreInterface;

import ij.ImagePlus;
import ij.process.ImageProcessor;

public class Mathematical {

	ImagePlus imp;
	ImageProcessor imgpr;
	String type = "Mathematical";

	public Mathematical() throws NullPointerException {
		try {
			imp = new ImagePlus(CoreInterface.getFile().getAbsolutePath());
			imgpr = imp.getProcessor();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			throw npe;
		}
	}

	public ImagePlus getAddImage(double value) {
		imgpr.add(value);
		// type accumulates across calls: from "Mathematical", getAddImage(2) then getLogImage
		// gives "Mathematical Add 2.0 Log ".
		type += " Add " + value;
		return new ImagePlus(type, imgpr);
	}

	public ImagePlus getLogImage() {
		imgpr.log();
		type += " Log ";
		return new ImagePlus(type, imgpr.convertToFloat());
	}

	public ImagePlus getMultiImage(double value) {
		imgpr.multiply(value);
		type += " Multi " + value;
		return new ImagePlus(type, imgpr);
	}

	public ImagePlus getMinImage(double value) {
		imgpr.min(value);
		type += " Min " + value;
		return new ImagePlus(type, imgpr.convertToFloat());
	}

	public ImagePlus getMaxImage(double value) {
		imgpr.max(value);
		type += " Max " + value;
		return new ImagePlus(type, imgpr.convertToFloat());
	}

	public ImagePlus getMinMaxImage(double min, double max) {
		imgpr.min(min);
		imgpr.max(max);
		type += " Min " + min + " Max " + max;
		return new ImagePlus(type, imgpr.convertToFloat());
	}

	public String getType() {
		return type;
	}
}

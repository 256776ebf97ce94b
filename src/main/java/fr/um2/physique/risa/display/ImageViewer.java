/*
 * Shows an ImageJ image in an AWT frame with a scrolling canvas, a cursor readout and a Save
 * button. Moving over the canvas writes position and pixel value to the readout; a drag sets a
 * rectangular ROI from the press point, and release draws its outline into the pixels. Save checks
 * the chosen name's extension against a fixed list before IJ.save, and every outcome goes to the
 * app log of UserInterface's header tab.
 */
package fr.um2.physique.risa.display;

import fr.um2.physique.risa.gui.CoreInterface;
import fr.um2.physique.risa.gui.UserInterface;

import ij.IJ;
import ij.ImagePlus;
import ij.gui.ImageCanvas;
import ij.gui.Roi;
import ij.process.ImageProcessor;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ImageViewer extends Frame implements ActionListener,
		MouseMotionListener, MouseListener {

	private static final long serialVersionUID = -2383516286532244008L;
	private ImagePlus currentImp;
	private String type;

	JButton saveimg;
	JButton zoomin;
	JButton zoomout;
	private JFileChooser fs;
	JTextArea Positionarea;
	int xpos;
	int ypos;
	int x0;
	int y0;
	int x1;
	int y1;

	/**
	 * Refreshed on each drag, so release draws into the processor the image holds at that time.
	 */
	private ImageProcessor proc;
	private ImageCanvas ic;

	public ImageViewer(ImagePlus imp,String imageType) {
		// Title is the type, " : ", then the current file name, such as "Raw : m31.fits".
		super(imageType+" : "+CoreInterface.getFileName());
		currentImp = imp;
		type = imageType;
		proc = currentImp.getProcessor();
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				windowActivated(e);
				setVisible(false);
				dispose();
			}
		});
		Image img = imp.getImage();
		// With no AWT image the constructor stops here: no components are built, ic, Positionarea
		// and fs stay null, and the frame is never shown.
		if (img == null) {
			return;

		}
		
		JPanel imgPanel = new JPanel();

		ic = new ImageCanvas(imp);
		ic.addMouseMotionListener(this);
		ic.addMouseListener(this);
		

		JScrollPane Scrollzoom = new JScrollPane(ic);
		imgPanel.add(Scrollzoom);
		imgPanel.add(imgCursor());
		imgPanel.add(saveImg());

		add(imgPanel);
		// Frame is 50 pixels wider and 100 taller than the image; a 512x512 image gives 562x612.
		setSize(imp.getWidth() + 50, imp.getHeight() + 100);
		setVisible(true);

	}

	protected JPanel saveImg() {
		fs = new JFileChooser();

		JPanel saveimgPane = new JPanel();

		saveimg = new JButton("Save...");
		
		saveimg.addActionListener(this);
		saveimgPane.add(saveimg);

		return saveimgPane;
	}

	protected JPanel imgCursor() {
		JPanel CursorPane = new JPanel();

		Positionarea = new JTextArea(1, 20);
		Positionarea.setMargin(new Insets(5, 5, 5, 5));
		Positionarea.setEditable(false);

		JScrollPane Scrollpos = new JScrollPane(Positionarea);
		JLabel Labelcursor = new JLabel("Cursor");
		CursorPane.add(Labelcursor);
		CursorPane.add(Scrollpos);

		return CursorPane;
	}

	protected JPanel imgZoom() {
		JPanel ZoomPane = new JPanel();
		JLabel Labelzoom = new JLabel("");

		zoomin = new JButton("Zoom In");
		zoomin.addActionListener(this);

		zoomout = new JButton("Zoom Out");
		zoomout.addActionListener(this);

		ZoomPane.add(Labelzoom);
		ZoomPane.add(zoomin);
		ZoomPane.add(zoomout);
		return ZoomPane;
	}

	/**
	 * Any exception while saving is reported in the app log as a file name error, then its cause.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == saveimg) {
			// Only APPROVE_OPTION goes on to save; cancelling the dialog does nothing.
			int returnVal = fs.showSaveDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				try {
					saveImage(fs.getSelectedFile());
				} catch (Exception e1) {
					displayFileNameError(fs.getSelectedFile());
					UserInterface.getHeaderTab().getAppLog().append("\t- " + e1 + "\n");
				}

			}
		}
		if (e.getSource() == zoomin) {
		}

		if (e.getSource() == zoomout) {
		}
	}

	
	public void mouseMoved(MouseEvent me) {
		 xpos = me.getX();
		 ypos = me.getY();
		 
		 // Reads through a float conversion, so the readout shows a float for any pixel type.
		 float pixelvalue = currentImp.getProcessor().convertToFloat().getPixelValue(xpos, ypos);
		Positionarea.setText("x: " + xpos + "  y: " + ypos + " value: "
				+ pixelvalue);
	}
	
	/**
	 * x0,y0 is the press point. A drag selects the rectangle from there to the pointer, and the
	 * release draws that selection into the image once.
	 */
	public void mousePressed(MouseEvent me)
	{	x0= me.getX();
		y0= me.getY();
		System.out.println("x0 "+x0+" y0 "+y0);
	}
	
	public void mouseReleased(MouseEvent me)
	{
		x1=me.getX();
		y1=me.getY();
		System.out.println("x1 "+x1+" y1 "+y1);
		// Draws the ROI outline into the pixel data, so it is part of what Save writes. A click
		// without a drag leaves no selection.
		if (currentImp.getRoi() != null)
		{
			currentImp.getRoi().drawPixels(proc);
			currentImp.updateAndDraw();
			// The canvas has no ImageJ window to repaint it.
			ic.repaint();
		}
	}
	public void mouseDragged(MouseEvent e) 
	{
		// AWT sends drag events instead of moved events while a button is held, so this keeps the
		// readout updating.
		mouseMoved(e);
		proc = currentImp.getProcessor();
		// Normalizes the corners so width and height stay positive: press at (50,40), drag to
		// (20,60) gives Rectangle(20,40,30,20).
		currentImp.setRoi(new Roi(new Rectangle (Math.min(x0,e.getX()),Math.min(y0,e.getY()),Math.abs(e.getX()-x0),Math.abs(e.getY()-y0))));
	}

	public String getImageType() {
		return type;
	}
	private void saveImage(File file) {
		// A rejected extension logs the error and nothing is written.
		if (hasValidExtension(file)) {
			IJ.save(currentImp, file.getAbsolutePath());
			displayFileSaved(file);
		} else {
			displayFileNameError(file);
		}
	}

	private void displayFileNameError(File file) {
		UserInterface.getHeaderTab().getAppLog().append("Saving Error : "
				+ file.getName() + "\n");
		UserInterface.getHeaderTab().getAppLog().append(
				"\t- File extension might be invalid/missing. \n");
		UserInterface.getHeaderTab().getAppLog().append(
				"\t- File not saved. \n");
	}

	private void displayFileSaved(File file) {
		UserInterface.getHeaderTab().getAppLog().append("File saved : \n");
		UserInterface.getHeaderTab().getAppLog().append(
				"\t- " + file.getAbsolutePath() + "\n");
	}

	/**
	 * Takes the text from the last dot, lowercased, and looks it up: "M31.FITS" gives ".fits" and
	 * passes, "a.tar.png" passes on ".png", "noext" fails the dot check, and "photo." yields "."
	 * and fails.
	 */
	private boolean hasValidExtension(File file) {
		String name = file.getName();
		ArrayList<String> ext = new ArrayList<String>(Arrays.asList(".jpg",
				".jpeg", ".png", ".bmp", ".fits"));
		if (name.contains(".")
				&& ext.contains(name.toLowerCase().substring(name.toLowerCase()
						.lastIndexOf(".")))) {
			return true;
		}
		return false;
	}
	

	//////////////////////////////////////////////////////////
	// MouseListener
	//////////////////////////////////////////////////////////
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
		// Resets the readout once the pointer leaves the canvas, so no stale position stays shown.
		Positionarea.setText("x: ###  y: ### value: ###");
	}

	///////////////////////////////////
	public void mouseClicked(MouseEvent e) {

	}
}

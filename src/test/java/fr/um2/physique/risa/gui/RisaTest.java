/*
 * Builds two 16x16 FITS images (the second twice the first) and a text file that is not FITS,
 * starts the RISA GUI, and drives it through its buttons, file choosers and input boxes. Each
 * image check waits for a window with the expected title, reads its ImageJ processor, and compares
 * every pixel with a formula over raw, which maps viewer coordinates back to DATA. Clicks,
 * selections and mouse events go onto the Swing event thread, and an empty invoke afterwards lets
 * their effects land before the log or header is read.
 */
package fr.um2.physique.risa.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ij.gui.ImageCanvas;
import ij.process.ImageProcessor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * Drives RISA as a user would, through its menu items, buttons, dialogs and image windows. The
 * tests run in name order, so beforeAnyOpenPicturesNeedAFile runs first, as it needs that no file
 * has been loaded yet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RisaTest
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Matches NAXIS1 and NAXIS2 in HEADER.
	 */
	private static final int N = 16;
	// FITS rows: ImageJ shows row 0 at the bottom
	private static final float[][] DATA = new float[N][N];
	private static final String HEADER = "SIMPLE : T\nBITPIX : -32\nNAXIS : 2\nNAXIS1 : 16\nNAXIS2 : 16\nEXTEND : T\n";
	private static final String FILE_ERROR = "File error : File not found. Can't build image.";
	private static File fits, second, text;

	/**
	 * The value a viewer should show at column x, row y.
	 */
	interface Expected
	{
		double at(int x, int y);
	}

	@BeforeClass
	public static void start() throws Exception
	{
		float[][] twice = new float[N][N];
		for (int r = 0; r < N; r++)
			for (int c = 0; c < N; c++)
			{
				// Values run from 1 (row 0, column 0) to 256 (row 15, column 15), all distinct and
				// positive, so a wrong transform shows up and Log stays defined.
				DATA[r][c] = 1 + N * r + c;
				twice[r][c] = 2 * DATA[r][c];
			}
		// The logs name this file "m31": lower case, without the extension.
		fits = write("M31.FITS", DATA);
		second = write("b.fits", twice);
		text = folder.newFile("notes.txt");
		Files.write(text.toPath(), "not a FITS file".getBytes());
		CoreInterface.main(new String[0]);
		// The main frame is found by its title.
		await(() -> frame("RISA 2011"));
	}

	@Before
	public void clearLog() throws Exception
	{
		// Each test's contains checks then see only its own log messages.
		press("Clear Log");
		assertEquals("", HeaderTab.log.getText());
	}

	@Test
	public void beforeAnyOpenPicturesNeedAFile() throws Exception
	{
		press("Raw");
		assertTrue(HeaderTab.log.getText().contains(FILE_ERROR));
	}

	@Test
	public void openFitsShowsHeaderAndKeepsItOnError() throws Exception
	{
		open(fits);
		assertTrue(HeaderTab.log.getText().contains("Loaded :  m31."));
		assertEquals("Current : m31\n" + HEADER, HeaderTab.head.getText());

		open(text);
		assertTrue(HeaderTab.log.getText().contains("Loading error :  notes.txt"));
		// A failed load keeps the previous file and header current.
		assertEquals(fits, CoreInterface.getFile());
		assertEquals("Current : m31\n" + HEADER, HeaderTab.head.getText());

		press("Open Fits File");
		invoke(await(() -> dialogPart(JFileChooser.class))::cancelSelection);
		// Waits for the cancel handler to log before reading the log.
		invoke(() -> {});
		assertTrue(HeaderTab.log.getText().contains("Open command cancelled by user."));
	}

	@Test
	public void picturesShowTheirOperation() throws Exception
	{
		open(fits);
		press("Raw");
		assertShown("Raw : m31", RisaTest::raw);
		press("Inverted");
		// With values 1 to 256, inversion is 257 minus the value, so 1 shows as 256.
		assertShown("Inverted : m31", (x, y) -> N * N + 1 - raw(x, y));
		press("90 Clockwise Rotation");
		// Viewer pixel 0,0 shows raw(0,15), the value that was at the bottom left.
		assertShown("Right Flip : m31", (x, y) -> raw(y, N - 1 - x));
		press("90 Anti-Clockwise Rotation");
		assertShown("Left Flip : m31", (x, y) -> raw(N - 1 - y, x));
		press("Horizontal Symetry ");
		assertShown("Horizontal Flip : m31", (x, y) -> raw(N - 1 - x, y));
		press("Vertical Symetry");
		assertShown("Vertical Flip : m31", (x, y) -> raw(x, N - 1 - y));

		// a rotation swaps width and height
		float[][] wide = {{1, 2, 3}, {4, 5, 6}};
		open(write("wide.fits", wide));
		press("90 Clockwise Rotation");
		// The 3-wide, 2-high image becomes 2 wide and 3 high; its viewer pixel 0,0 shows
		// wide[0][0], which is 1.
		assertShown("Right Flip : wide", 2, 3, (x, y) -> wide[x][y]);
		press("90 Anti-Clockwise Rotation");
		assertShown("Left Flip : wide", 2, 3, (x, y) -> wide[1 - x][2 - y]);

		// a loaded file that is gone since gives no window, and RISA goes on
		File gone = write("gone.fits", DATA);
		open(gone);
		assertTrue(gone.delete());
		press("Raw");
		// No await here, since no window is expected.
		assertEquals(null, frame("Raw : gone"));
	}

	@Test
	public void mathematicalOptions() throws Exception
	{
		open(fits);
		press("Log");
		assertShown("Mathematical Log  : m31", (x, y) -> Math.log(raw(x, y)));
		press("Add/Substract");
		answer("-2.5");
		// The title shows -2.5 as typed, while Multiply below shows 3 as 3.0.
		assertShown("Mathematical Add -2.5 : m31", (x, y) -> raw(x, y) - 2.5);
		press("Multiply");
		answer("3");
		assertShown("Mathematical Multi 3.0 : m31", (x, y) -> raw(x, y) * 3);
		press("Min");
		answer("40");
		// Min clamps from below: raw value 1 shows as 40.
		assertShown("Mathematical Min 40.0 : m31", (x, y) -> Math.max(raw(x, y), 40));
		press("Max");
		answer("200");
		assertShown("Mathematical Max 200.0 : m31", (x, y) -> Math.min(raw(x, y), 200));
		press("Min + Max");
		// Min + Max asks twice, first for the minimum, then for the maximum.
		answer("40");
		answer("200");
		assertShown("Mathematical Min 40.0 Max 200.0 : m31", (x, y) -> Math.min(Math.max(raw(x, y), 40), 200));

		press("Multiply");
		answer("three");
		assertTrue(HeaderTab.log.getText().contains("Mathematical : wrong value, try again."));
	}

	@Test
	public void secondFitsOptions() throws Exception
	{
		open(fits);
		press("Addition");
		// Addition needs a second file, and none is loaded yet.
		assertTrue(HeaderTab.log.getText().contains(FILE_ERROR));

		press("Open");
		choose(text);
		assertTrue(HeaderTab.log.getText().contains("Loading error :  notes.txt"));
		assertEquals("", ImageTab.SecondHeader.getText());

		press("Open");
		choose(second);
		assertEquals(HEADER, ImageTab.SecondHeader.getText());
		press("Addition");
		// The second image holds twice each value, so the sum is three times raw and the
		// difference is minus raw.
		assertShown("Added : b.fits to  : m31", (x, y) -> 3 * raw(x, y));
		press("Subtraction");
		assertShown("Subtracted : b.fits from  : m31", (x, y) -> -raw(x, y));
	}

	@Test
	public void imageWindowReadoutSelectionAndSave() throws Exception
	{
		open(fits);
		press("Raw");
		Frame viewer = await(() -> frame("Raw : m31"));
		ImageCanvas canvas = find(viewer, ImageCanvas.class, null);
		JTextArea readout = find(viewer, JTextArea.class, null);
		mouse(canvas, MouseEvent.MOUSE_MOVED, 1, 2);
		// raw(1,2) is DATA[13][1] = 210, so the readout ends in "210.0".
		assertEquals("x: 1  y: 2 value: " + (float) raw(1, 2), readout.getText());
		mouse(canvas, MouseEvent.MOUSE_EXITED, 0, 0);
		assertEquals("x: ###  y: ### value: ###", readout.getText());

		assertDragDrawsOutline(canvas, 3, 2, 12, 10);

		File png = new File(folder.getRoot(), "shot.png");
		press(viewer, "Save...");
		choose(png);
		// A .png name is written, while a .txt name is refused and only logged.
		assertTrue(png.length() > 0);
		assertTrue(HeaderTab.log.getText().contains("File saved"));
		File txt = new File(folder.getRoot(), "shot.txt");
		press(viewer, "Save...");
		choose(txt);
		assertFalse(txt.exists());
		assertTrue(HeaderTab.log.getText().contains("Saving Error : shot.txt"));
		viewer.dispose();

		// the same outline when dragged up and to the left
		press("Raw");
		viewer = await(() -> frame("Raw : m31"));
		assertDragDrawsOutline(find(viewer, ImageCanvas.class, null), 12, 10, 3, 2);
		viewer.dispose();
	}

	// one outline of the rectangle from 3,2 to 12,10, whatever the pointer crossed on the way
	private static void assertDragDrawsOutline(ImageCanvas canvas, int x0, int y0, int x1, int y1) throws Exception
	{
		mouse(canvas, MouseEvent.MOUSE_PRESSED, x0, y0);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 6, 7);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, x1, y1);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, x1, y1);
		ImageProcessor shown = canvas.getImage().getProcessor();
		// The outline's value is read from a corner; every edge pixel must equal it, and every
		// other pixel must keep its raw value.
		float drawn = shown.getPixelValue(3, 2);
		for (int x = 0; x < N; x++)
			for (int y = 0; y < N; y++)
			{
				boolean inside = x >= 3 && x <= 12 && y >= 2 && y <= 10;
				// Both bounds are inclusive: columns 3 and 12, rows 2 and 10.
				boolean edge = inside && (x == 3 || x == 12 || y == 2 || y == 10);
				assertEquals(x + "," + y, edge ? drawn : raw(x, y), shown.getPixelValue(x, y), 1e-4);
			}
		// raw(3,2) is 212; without this check the comparison would also pass if no outline had
		// been drawn.
		assertTrue(drawn != raw(3, 2));
	}

	private static double raw(int x, int y)
	{
		// Viewer row y is DATA row N-1-y, so raw(0,0) is DATA[15][0] = 241.
		return DATA[N - 1 - y][x];
	}

	private static File write(String name, float[][] data) throws Exception
	{
		File file = new File(folder.getRoot(), name);
		Fits f = new Fits();
		f.addHDU(FitsFactory.hduFactory(data));
		f.write(file);
		f.close();
		return file;
	}

	private static void assertShown(String title, Expected expected) throws Exception
	{
		assertShown(title, N, N, expected);
	}

	private static void assertShown(String title, int width, int height, Expected expected) throws Exception
	{
		Frame viewer = await(() -> frame(title));
		ImageProcessor shown = find(viewer, ImageCanvas.class, null).getImage().getProcessor();
		// Comparing "WxH" strings reports both dimensions in one failure message.
		assertEquals(title, width + "x" + height, shown.getWidth() + "x" + shown.getHeight());
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				assertEquals(title + " at " + x + "," + y, expected.at(x, y), shown.getPixelValue(x, y), 1e-4);
		// Disposing keeps a later await from finding this window under the same title.
		viewer.dispose();
	}

	private static void open(File file) throws Exception
	{
		press("Open Fits File");
		choose(file);
	}

	private static void press(String text) throws Exception
	{
		press(frame("RISA 2011"), text);
	}

	// invokeLater, since the click may open a modal dialog; invoke then waits for the click to be
	// handled, or for that dialog's event loop
	private static void press(Container window, String text) throws Exception
	{
		AbstractButton button = find(window, AbstractButton.class, text);
		SwingUtilities.invokeLater(button::doClick);
		invoke(() -> {});
	}

	private static void choose(File file) throws Exception
	{
		JFileChooser chooser = await(() -> dialogPart(JFileChooser.class));
		invoke(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// Lets the events queued by the approval run, such as loading the file and logging.
		invoke(() -> {});
	}

	// types the value into the open input box and presses its default button, OK
	private static void answer(String value) throws Exception
	{
		JOptionPane pane = await(() -> dialogPart(JOptionPane.class));
		invoke(() -> {
			find(pane, JTextField.class, null).setText(value);
			SwingUtilities.getRootPane(pane).getDefaultButton().doClick();
		});
		invoke(() -> {});
	}

	private static void mouse(Component canvas, int id, int x, int y) throws Exception
	{
		// Only press and drag carry the left-button mask; move, exit and release carry none.
		int mask = id == MouseEvent.MOUSE_DRAGGED || id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0;
		invoke(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), mask, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	private static void invoke(Runnable runnable) throws Exception
	{
		// Blocks until the runnable has run on the event thread; anything it throws comes back
		// wrapped in an InvocationTargetException.
		SwingUtilities.invokeAndWait(runnable);
	}

	private static <T> T await(Callable<T> found) throws Exception
	{
		// Polls every 50 ms, 200 times, so about 10 seconds before failing.
		for (int i = 0; i < 200; i++)
		{
			T t = found.call();
			if (t != null)
				return t;
			Thread.sleep(50);
		}
		throw new AssertionError("not shown");
	}

	private static Frame frame(String title)
	{
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && title.equals(f.getTitle()))
				return f;
		return null;
	}

	private static <T> T dialogPart(Class<T> type)
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && find(w, type, null) != null)
				return find(w, type, null);
		return null;
	}

	// the first component of that type, with that text when it is a button
	private static <T> T find(Container container, Class<T> type, String text)
	{
		// A JMenu keeps its items in its popup rather than as children, so getMenuComponents is
		// needed to reach menu items.
		Component[] parts = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
		for (Component part : parts)
		{
			// The cast to AbstractButton only happens when text is given, and callers give text
			// only when looking for buttons.
			if (type.isInstance(part) && (text == null || text.equals(((AbstractButton) part).getText())))
				return type.cast(part);
			if (part instanceof Container)
			{
				// Depth-first search: a match deep in an earlier child wins over a later sibling.
				T t = find((Container) part, type, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}

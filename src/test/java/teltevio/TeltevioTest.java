/*
 * Tests the circular genome viewer through its real Swing window, built fresh for each test on a
 * three-chromosome genome whose size file is written before the window opens. Helpers run every UI
 * step on the event thread, find buttons and fields by walking the component tree, and answer
 * modal dialogs from a second thread so that a click that blocks can still finish. Tracks are
 * loaded either from files through the load and draw buttons or from typed text. The tests then
 * check the parsed rows in the shared static track map, or paint the panel offscreen and sample
 * colours at polar positions.
 */
package teltevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window as the program builds it, on a small genome: chr1 1,000,000, chr2 600,000 and
 * chrX 400,000 nt, so chr1 lies clockwise from 3 o'clock to 9 o'clock (the lower half).
 */
public class TeltevioTest {
    /**
     * Relative to the working directory, so every test file lands under target/test-data.
     */
    static final File DIR = new File("target/test-data");
    Teltevio t;

    @Before
    public void open() throws Exception {
        // Teltevio keeps its size file path, loaded tracks and zoom in static fields that outlive
        // a test, so each one is reset before the window is built.
        DIR.mkdirs();
        write("small.sizes", "chr1\t1000000\nchr2\t600000\nchrX\t400000\n");
        Teltevio.chrom_filename = "../" + DIR.getPath() + "/small.sizes";
        Teltevio.input_data.clear();
        Teltevio.zoomRatio = 1;
        // invokeAndWait makes sure that t is assigned and showing before the test body reads it.
        SwingUtilities.invokeAndWait(() -> {
            t = new Teltevio();
            t.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        // Typed text is saved as textbox_N.dat in the working directory, so those files are
        // removed after each test.
        SwingUtilities.invokeAndWait(() -> t.dispose());
        for (File f : new File(".").listFiles((d, name) -> name.startsWith("textbox_"))) {
            f.delete();
        }
    }

    static File write(String name, String text) throws IOException {
        File f = new File(DIR, name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Depth-first search that returns the first match or null. A non-null text is read as button
     * text through an AbstractButton cast, so callers pass null when looking for other types.
     */
    static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void click(String text) throws Exception {
        // The click runs inside invokeAndWait, so a button that opens a modal dialog keeps this
        // call blocked until the dialog closes; click_answering covers that case.
        edt(() -> find(t, AbstractButton.class, text).doClick());
    }

    // clicks the button while another thread answers the modal dialog that it opens
    void click_answering(String text, Consumer<JDialog> answer) throws Exception {
        // Polls every 50 ms, up to 200 times (about 10 s), for a showing dialog. The answer is
        // queued with invokeLater so that it runs on the event thread, which the modal dialog
        // keeps pumping.
        Thread answerer = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        SwingUtilities.invokeLater(() -> answer.accept((JDialog) w));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        answerer.start();
        click(text);
        // Waits for the answering thread as well, so it cannot spill into the next test.
        answerer.join();
    }

    static Consumer<JDialog> choose(File file) {
        return d -> {
            JFileChooser fc = find(d, JFileChooser.class, null);
            fc.setSelectedFile(file);
            // approveSelection closes the chooser as if its approve button had been pressed.
            fc.approveSelection();
        };
    }

    static Consumer<JDialog> radius(String value) {
        return d -> {
            // The dialog's first text field takes the radius, and its OK button confirms it.
            find(d, JTextField.class, null).setText(value);
            find(d, AbstractButton.class, "OK").doClick();
        };
    }

    /**
     * The path given is DIR/name, relative, and that string becomes the track's key in input_data,
     * which is why later lookups use DIR + "/name".
     */
    void load(String type, String name, String text) throws Exception {
        File f = write(name, text);
        edt(() -> {
            t.jComboBox1.setSelectedItem(type);
            t.jTextField2.setText(f.getPath());
        });
        click("load file");
    }

    BufferedImage paint() throws Exception {
        // A one-element array lets the event-thread lambda hand the image back.
        BufferedImage[] img = new BufferedImage[1];
        edt(() -> {
            // Painting into an offscreen image of the panel's size checks what would be drawn,
            // without reading the screen.
            img[0] = new BufferedImage(t.jPanel1.getWidth(), t.jPanel1.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img[0].createGraphics();
            t.jPanel1.paint(g);
            g.dispose();
        });
        return img[0];
    }

    // the colour at radius r and angle a (degrees, counter-clockwise from 3 o'clock), zoom 1
    static Color at(BufferedImage img, double r, double a) {
        // The circle's centre is at (250, 250) at zoom 1, and y is flipped because screen y grows
        // downward. For example r 110 at 315 degrees gives (328, 328).
        int x = (int) Math.round(250 + r * Math.cos(Math.toRadians(a)));
        int y = (int) Math.round(250 - r * Math.sin(Math.toRadians(a)));
        return new Color(img.getRGB(x, y));
    }

    static boolean has_colour_near(BufferedImage img, Color c, double r, double a, int box) {
        // Truncates where at() rounds, then scans a (2*box+1) square, so callers keep the box
        // inside the image.
        int x0 = (int) (250 + r * Math.cos(Math.toRadians(a))), y0 = (int) (250 - r * Math.sin(Math.toRadians(a)));
        for (int x = x0 - box; x <= x0 + box; x++) {
            for (int y = y0 - box; y <= y0 + box; y++) {
                if (img.getRGB(x, y) == c.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void start_paints_the_chromosome_scale() throws Exception {
        BufferedImage img = paint();
        // With no tracks loaded, the chromosome scale is the only thing drawn near radius 210, and
        // radius 150 stays white.
        assertEquals(Color.lightGray, at(img, 210, 270));
        assertEquals(Color.lightGray, at(img, 210, 90));
        assertEquals(Color.white, at(img, 150, 270));
    }

    @Test
    public void start_without_a_size_file_or_with_an_unknown_option_prints_usage() throws Exception {
        for (String[] args : new String[][]{{}, {"-x", "small.sizes"}}) {
            // Runs the main class in its own JVM, so the process exit code and printed usage can
            // be checked.
            List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("java.class.path"), "teltevio.Teltevio"));
            cmd.addAll(List.of(args));
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            assertEquals(1, p.waitFor());
            assertTrue(out, out.contains("Usage:"));
        }
    }

    @Test
    public void file_button_and_load_file_draw_a_wiggle_track() throws Exception {
        // The first line gives the track radius and the second is a header row. The data row sets
        // colour, chr1 0 to 500000, and height 20.
        File f = write("w.txt", "radius 100\nheader\n255,0,0 chr1 0 500000 20 peak\n");
        click_answering("file", choose(f));
        assertEquals(f.getAbsolutePath(), t.jTextField2.getText());
        click("load file");
        assertTrue(t.jLabel1.getText().contains(f.getAbsolutePath()));
        assertEquals(1, Teltevio.input_data.get(f.getAbsolutePath()).size());
        BufferedImage img = paint();
        // The band lies between radius 100 and 120 and spans 360 to 270 degrees, so 315 is inside
        // it. Angle 225 falls in chr1's second half, which has no data.
        assertEquals(Color.red, at(img, 110, 315));
        assertEquals(Color.white, at(img, 110, 225));
    }

    @Test
    public void data_type_changes_the_column_hint_and_header_box() throws Exception {
        edt(() -> t.jComboBox1.setSelectedItem("text"));
        // The column hint follows the data type, and the header checkbox is disabled only for
        // UCSC_wiggle here.
        assertTrue(t.jLabel2.getText().contains("text_type"));
        edt(() -> t.jComboBox1.setSelectedItem("UCSC_wiggle"));
        assertFalse(t.jCheckBox1.isEnabled());
        edt(() -> t.jComboBox1.setSelectedItem("wiggle"));
        assertTrue(t.jLabel2.getText().contains("height1"));
        assertTrue(t.jCheckBox1.isEnabled());
    }

    @Test
    public void bridge_is_drawn_between_its_two_ends() throws Exception {
        load("bridge", "b.txt", "radius 150\nheader\n0,0,255 chr1 500000 left chr2 300000 right\n");
        // chr1 500000 lies at 270 degrees, chr2 300000 at 360 - 1300000/2000000*360 = 126
        BufferedImage img = paint();
        // A box of 3 pixels allows for line width and rounding at both ends.
        assertTrue(has_colour_near(img, Color.blue, 148, 270, 3));
        assertTrue(has_colour_near(img, Color.blue, 148, 126, 3));
        assertEquals(Color.white, at(img, 100, 30));
    }

    @Test
    public void label_draws_its_leader_line() throws Exception {
        load("label", "l.txt", "radius 100\nheader\n0,0,255 chr1 500000 180 chr1 500000 gene\n");
        BufferedImage img = paint();
        // a radial line at 270 degrees from radius 100 to 180, with the text beyond it
        assertTrue(has_colour_near(img, Color.blue, 140, 270, 1));
        assertEquals(Color.white, at(img, 140, 300));
    }

    @Test
    public void text_is_drawn_in_each_style() throws Exception {
        load("text", "t.txt", "radius 60\nheader\n255,0,0 chr1 500000 RADIUS radius\n"
                + "0,0,255 chr2 300000 CURVE circumference\n0,128,0 chrX 200000 NORMAL normal\n");
        // All three styles are kept as rows.
        assertEquals(3, Teltevio.input_data.get(DIR + "/t.txt").size());
        BufferedImage img = paint();
        // chr1 500000 is at 270 degrees, chr2 300000 at 126 and chrX 200000 at 360 -
        // 1800000/2000000*360 = 36. The search boxes are wide to cover the extent of the text.
        assertTrue(has_colour_near(img, Color.red, 80, 270, 15));
        assertTrue(has_colour_near(img, Color.blue, 70, 126, 20));
        Color green = new Color(0, 128, 0);
        assertTrue(has_colour_near(img, green, 60, 36, 20));
        int at_zoom_1 = count(img, green);
        // The + button doubles the zoom, so the same text should be redrawn with a larger font.
        click("+");
        int at_zoom_2 = count(paint(), green);
        // a font twice as large covers about four times the pixels
        assertTrue(at_zoom_1 + " -> " + at_zoom_2, at_zoom_2 > 3 * at_zoom_1);
    }

    static int count(BufferedImage img, Color c) {
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                n += img.getRGB(x, y) == c.getRGB() ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void cytogenetic_bands_form_one_grey_ring() throws Exception {
        // Stain values from which the expected greys below are derived.
        write("value.txt", "stain value\ngneg 1\ngpos50 3\ngpos100 6\n");
        File f = write("c.txt", "chrom start end name gieStain\nchr2 0 600000 p1 gpos50\nchr1 0 300000 p2 gneg\n"
                + "chr1 300000 600000 p1 gpos50\nchr1 600000 1000000 q1 gpos100\nchrX 0 200000 p1 gneg\n"
                + "chrX 200000 400000 q1 acen\n");
        // Cytogenetic loading asks for a radius in a dialog, so the click is answered with 120.
        edt(() -> {
            t.jComboBox1.setSelectedItem("cytogenetic");
            t.jTextField2.setText(f.getPath());
        });
        click_answering("load file", radius("120"));
        BufferedImage img = paint();
        // chr1 covers 360..180 degrees, chr2 180..72 and chrX 72..0
        assertEquals(new Color(42, 42, 42), at(img, 130, 333));
        assertEquals(new Color(127, 127, 127), at(img, 130, 279));
        assertEquals(new Color(255, 255, 255), at(img, 130, 216));
        assertEquals(new Color(127, 127, 127), at(img, 130, 126));
        assertEquals(new Color(42, 42, 42), at(img, 130, 54));
        // a stain that value.txt lacks counts 0
        assertEquals(Color.black, at(img, 130, 18));
        // White at radii 100 and 160 shows that the bands form a ring around 130 and do not fill
        // the disc.
        assertEquals(Color.white, at(img, 100, 126));
        assertEquals(Color.white, at(img, 160, 126));
    }

    @Test
    public void ucsc_wiggle_heights_are_log_scaled_to_20() throws Exception {
        // The file has no radius or header lines; the radius comes from the dialog instead.
        File f = write("u.txt", "chr1 0 500000 100\nchr1 500000 1000000 10\nchr2 0 600000 -100\nchrX 0 400000 0\n");
        edt(() -> {
            t.jComboBox1.setSelectedItem("UCSC_wiggle");
            t.jTextField2.setText(f.getPath());
        });
        click_answering("load file", radius("100"));
        ArrayList<circos_data> rows = Teltevio.input_data.get(f.getPath());
        int[][] heights = new int[4][];
        for (int i = 0; i < 4; i++) {
            circosWiggle w = (circosWiggle) rows.get(i);
            assertEquals(100, w.Radius);
            heights[i] = new int[]{w.height1, w.height2};
        }
        // The expected heights fit log10(|v|) / log10(100) * 20. 100 gives 20 and 10 gives 10. A
        // positive value goes to height2, a negative one to height1 as a negative height, and 0
        // leaves both at 0.
        assertEquals(20, heights[0][1]);
        assertEquals(10, heights[1][1]);
        assertEquals(-20, heights[2][0]);
        assertEquals("0 0", heights[3][0] + " " + heights[3][1]);
    }

    @Test
    public void draw_loads_typed_rows_and_empty_text_does_nothing() throws Exception {
        // With an empty text area, draw adds no track.
        click("draw");
        assertTrue(Teltevio.input_data.isEmpty());
        edt(() -> t.jTextArea1.setText("radius 100\nheader\n255,0,0 chr1 0 500000 20\n"));
        click("draw");
        // textfield_no has already moved past the file just written, hence the minus one.
        String name = "textbox_" + (Teltevio.textfield_no - 1) + ".dat";
        assertTrue(new File(name).exists());
        assertEquals(1, Teltevio.input_data.get(name).size());
        // The text area is emptied once its rows have been loaded.
        assertEquals("", t.jTextArea1.getText());
        assertEquals(Color.red, at(paint(), 110, 315));
    }

    @Test
    public void typed_cytogenetic_rows_carry_their_own_count() throws Exception {
        edt(() -> {
            t.jComboBox1.setSelectedItem("cytogenetic");
            // A sixth column gives each band's own value, so no value file is needed. 2 of 4 gives
            // 127 and 4 gives 255.
            t.jTextArea1.setText("chr1 0 1000000 p1 gneg 2\nchr2 0 600000 p1 gpos 4\n");
        });
        click_answering("draw", radius("120"));
        BufferedImage img = paint();
        assertEquals(new Color(127, 127, 127), at(img, 130, 270));
        assertEquals(new Color(255, 255, 255), at(img, 130, 126));
    }

    @Test
    public void undo_removes_the_last_track_and_clear_empties_the_text() throws Exception {
        load("wiggle", "w1.txt", "radius 100\nheader\n255,0,0 chr1 0 500000 20\n");
        load("wiggle", "w2.txt", "radius 100\nheader\n0,0,255 chr2 0 300000 20\n");
        // Undo drops only the most recently loaded track and removes its name from the label.
        click("undo");
        assertEquals(1, Teltevio.input_data.size());
        assertTrue(Teltevio.input_data.containsKey(DIR + "/w1.txt"));
        assertFalse(t.jLabel1.getText().contains("w2.txt"));
        edt(() -> t.jTextArea1.setText("typed"));
        // Clear empties the text area but leaves the loaded tracks in place.
        click("clear");
        assertEquals("", t.jTextArea1.getText());
        assertEquals(1, Teltevio.input_data.size());
    }

    @Test
    public void zoom_doubles_and_halves_the_canvas() throws Exception {
        click("+");
        // The panel starts at 500 x 500: + doubles it, and two presses of - go from 1 to 0.5.
        assertEquals(new Dimension(1000, 1000), t.jPanel1.getPreferredSize());
        click("-");
        click("-");
        assertEquals(0.5, Teltevio.zoomRatio, 0);
        assertEquals(new Dimension(250, 250), t.jPanel1.getPreferredSize());
    }

    int[] save_image(String name) throws Exception {
        File out = new File(DIR, name);
        // The old output is deleted first, so that a stale file cannot satisfy the read below.
        new File(out.getPath() + ".eps").delete();
        // The chooser's name gets .eps appended. The page size is read from the EPS bounding box.
        click_answering("save image", choose(out));
        String eps = new String(Files.readAllBytes(new File(out.getPath() + ".eps").toPath()));
        Matcher m = Pattern.compile("%%BoundingBox: 0 0 (\\d+) (\\d+)").matcher(eps);
        assertTrue(m.find());
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    @Test
    public void save_image_writes_eps_at_five_times_the_panel() throws Exception {
        load("wiggle", "w.txt", "radius 100\nheader\n255,0,0 chr1 0 500000 20\n");
        int[] box = save_image("zoom1");
        assertEquals(5 * t.jPanel1.getWidth(), box[0]);
        assertEquals(5 * t.jPanel1.getHeight(), box[1]);
    }

    @Test
    public void saved_page_holds_the_whole_circle_after_zooming_out() throws Exception {
        edt(() -> t.setSize(900, 450));
        click("-");
        edt(() -> t.validate());
        int[] box = save_image("zoomed_out");
        // ratio 5 / 0.5 = 10; the scale band reaches (50 + 200 + 20) * 10 = 2700 from the corner
        assertTrue(box[0] + "x" + box[1], box[0] >= 4700 && box[1] >= 4700);
        // The saved page is portrait or landscape exactly as the panel is.
        assertTrue(box[0] < box[1] == t.jPanel1.getWidth() < t.jPanel1.getHeight());
    }

    @Test
    public void hovering_over_a_wiggle_shows_its_description() throws Exception {
        load("wiggle", "w.txt", "radius 100\nheader\n255,0,0 chr1 0 500000 20 peak\n");
        // another track's region starts between this one's start and the mouse
        load("wiggle", "w2.txt", "radius 150\nheader\n0,0,255 chr1 300000 50000 20 other\n");
        paint();
        // (328, 328) lies about 110 from the centre at 315 degrees, inside w.txt's band of radius
        // 100 to 120 over chr1 0 to 500000. The next line expects this contains call to have set
        // the tooltip for that point.
        edt(() -> t.jPanel1.contains(328, 328));
        assertEquals("peak", t.jPanel1.getToolTipText());
    }

    @Test
    public void chromosomes_sort_by_number_then_x_y_m_then_name() throws Exception {
        List<String> names = new ArrayList<>(List.of("chrM", "chrUn", "chr10", "chrX", "chr2", "chrY", "chr1"));
        names.sort(new chr_cmp());
        // Numbered chromosomes sort by their value, so chr10 comes after chr2, then X, Y and M,
        // then any other name.
        assertEquals(List.of("chr1", "chr2", "chr10", "chrX", "chrY", "chrM", "chrUn"), names);
        List<circosCytogenetic> bands = new ArrayList<>();
        for (String locus : new String[]{"chrX 0", "chr10 5", "chr2 300", "chr2 100", "chrUn 0"}) {
            String[] f = locus.split(" ");
            bands.add(new circosCytogenetic(100, f[0], Integer.parseInt(f[1]), 0, "", "", 1));
        }
        // Bands sort by chromosome in that order and then by start.
        bands.sort(new chrStart_cmp());
        StringBuilder order = new StringBuilder();
        for (circosCytogenetic b : bands) {
            order.append(b.chr).append(':').append(b.start).append(' ');
        }
        assertEquals("chr2:100 chr2:300 chr10:5 chrX:0 chrUn:0 ", order.toString());
    }

    @Test
    public void wiggle_column_forms_and_dropped_rows() throws Exception {
        load("wiggle", "forms.txt", "radius 100\nheader\n"
                + "1,1,1 chr2 100000 200000 5\n"
                + "2,2,2 chr1 0 1000 -7 low\n"
                + "3,3,3 chrX 0 1000 -3 4 two\n"
                + "4,4,4 chrX 0 1000 2 9 open false\n"
                + "5,5,5 chr1 0 1000 0 0 zero\n"
                + "6,6,6 chr1 0 0 5 nolength\n"
                + "7,7,7 chr1 0 1000\n");
        ArrayList<circos_data> rows = Teltevio.input_data.get(DIR + "/forms.txt");
        // Of the seven rows, the last three are dropped: both heights zero, zero length, and too
        // few columns.
        assertEquals(4, rows.size());
        circosWiggle w = (circosWiggle) rows.get(0);
        // chr2 starts after chr1's 1,000,000 nt: 360 - 1100000 / 2000000 * 360 = 162 degrees
        assertEquals(162, w.range.startAngle, 1e-3);
        assertEquals(36, w.range.arcAngle, 1e-3);
        // One value column sets height2, and filled defaults to true with N/A as the description.
        assertEquals("0 5 true N/A", w.height1 + " " + w.height2 + " " + w.filled + " " + w.description);
        w = (circosWiggle) rows.get(1);
        // A single negative value goes to height1, and the trailing word becomes the description.
        assertEquals("-7 0 low", w.height1 + " " + w.height2 + " " + w.description);
        w = (circosWiggle) rows.get(2);
        // chrX 0 lies after 1,600,000 nt, at 360 - 288 = 72 degrees.
        assertEquals(72, w.range.startAngle, 1e-3);
        assertEquals("-3 4 true two", w.height1 + " " + w.height2 + " " + w.filled + " " + w.description);
        w = (circosWiggle) rows.get(3);
        // An eighth column of false turns off filling.
        assertEquals("2 9 false", w.height1 + " " + w.height2 + " " + w.filled);
        assertEquals(new Color(4, 4, 4), w.color);
    }

    @Test
    public void bridge_column_forms_and_colours() throws Exception {
        load("bridge", "forms.txt", "radius 100\nheader\n"
                + "chr2 0 chr1 0\n"
                + "2 0 chr1 0\n"
                + "chr1 0 chr2 0 2.5\n"
                + "chr1 0 chr2 0 -1\n"
                + "chr1 0 chr2 0 0\n"
                + "9,9,9 chr1 500000 a chr2 0 b\n"
                + "8,8,8 chr1 0 100000 a chrX 0 200000 b\n");
        ArrayList<circos_data> rows = Teltevio.input_data.get(DIR + "/forms.txt");
        assertEquals(7, rows.size());
        // Without a leading colour, the fifth column picks the colour: 2.5 gives red, -1 green,
        // and 0 or no fifth column black.
        Color[] colours = {Color.black, Color.black, Color.red, Color.green, Color.black, new Color(9, 9, 9), new Color(8, 8, 8)};
        for (int i = 0; i < 7; i++) {
            circosBridge b = (circosBridge) rows.get(i);
            assertEquals(colours[i], b.color);
            // Both ends are kept in order of start angle, whatever order the row lists them in.
            assertTrue(b.range1.startAngle <= b.range2.startAngle);
        }
        circosBridge b = (circosBridge) rows.get(0);
        // chr2 0 is at 180 degrees and chr1 0 at 360, so the swapped order puts the first-listed
        // end second.
        assertEquals("180.0 360.0", b.range1.startAngle + " " + b.range2.startAngle);
        // The names join in the swapped order too: chr2 b comes first because 180 is less than
        // 270.
        assertEquals("b:a", rows.get(5).description);
        b = (circosBridge) rows.get(6);
        assertEquals("b:a", b.description);
        // The chrX end, 200000 nt at 72 degrees, spans 36 degrees, and the chr1 end, 100000 nt,
        // spans 18.
        assertEquals(72, b.range1.startAngle, 1e-3);
        assertEquals(36, b.range1.arcAngle, 1e-3);
        assertEquals(18, b.range2.arcAngle, 1e-3);
    }
}

/*
 * Builds a Swing window that lays a genome out on a circle and turns track files into drawable
 * records. main reads the radius, the corner offset and a chromosome-size file name, and the
 * constructor then loads chrSize and whole_genome_nt, which pos2theta and len2theta use to map a
 * base position or length to degrees. Loading a file, or pressing draw to save the text area as a
 * numbered textbox file, runs read_input_files with the data type chosen in the combo box and
 * stores the records in input_data under that file name. listInputFile keeps the load order for
 * the track label and for undo. The zoom buttons rescale the canvas, and save image exports it as
 * EPS.
 */
package teltevio;

import gnu.getopt.Getopt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Widgets are instance fields, while the genome layout and the loaded tracks are static fields, so
 * the static parsers and the instance handlers read the same chrSize, whole_genome_nt and
 * input_data.
 */
public class Teltevio extends JFrame {

    /**
     * File names in the order they were loaded; undo removes the last entry, and re_setJlabel1
     * lists them all.
     */
    ArrayList<String> listInputFile = new ArrayList<String> ();

    /**
     * Counter for the textbox_N.dat names written by the draw button; it only increases, so every
     * press gets a new file name, even after undo.
     */
    static int textfield_no = 0;
    /**
     * Loaded records for each file name; loading a name again with put replaces its earlier
     * records in this map.
     */
    static TreeMap<String, ArrayList<circos_data>> input_data = new TreeMap<String, ArrayList<circos_data>>(); // key is the filename
    /**
     * Selects the branch in read_input_files; the combo box sets it, and it starts as wiggle to
     * match the combo box's first item.
     */
    String data_type = "wiggle"; // wiggle, bridge, ring, arc, label, text, cytogenetic, UCSC_wiggle
    /**
     * Name of the chromosome-size file, read from the Data directory under the working directory;
     * main sets it before the frame is built.
     */
    static String chrom_filename = "";
    /**
     * Ordered by chr_cmp, and that key order decides where each chromosome sits on the circle,
     * because pos2theta sums sizes in keySet order.
     */
    static TreeMap<String, Integer> chrSize = new TreeMap<String, Integer>(new chr_cmp()); // key is the chromosome name, value is the chromosome size
    /**
     * Sum of all chromosome sizes and the divisor for every angle; an empty or unreadable size
     * file leaves it 0, and the angles then come out as infinity or NaN.
     */
    static long whole_genome_nt;

    /**
     * Set by -r; together with the corner offsets it decides the canvas size.
     */
    static int radius = 200;
    /**
     * Doubled or halved by the zoom buttons; it multiplies the canvas size and divides the export
     * scale.
     */
    static double zoomRatio = 1;
    /**
     * Margin added on each side of the circle; set by -c as x,y.
     */
    static int corner_x = 50, corner_y = 50;

    static ArrayList<fusion_str> fusionLoci;
    static ArrayList<wiggle_structure> wiggle_data;

    /**
     * Drawing area inside the scroll pane; every change to input_data is followed by revalidate
     * and repaint on it.
     */
    canvas jPanel1;
    JPanel jPanel2;
    JScrollPane jScrollPane1;
    JComboBox jComboBox1;
    JCheckBox jCheckBox1, jCheckBox2;
    JTextField jTextField1,  jTextField2;
    JLabel jLabel1, jLabel2;
    JTextArea jTextArea1;

    /**
     * Reads the chromosome sizes before the widgets are built, so whole_genome_nt is ready before
     * any file is parsed; chrom_filename must already be set.
     */
    public Teltevio() {
        updateSize();
        InitComponent();
    }
    
    /**
     * Puts the canvas scroll pane on the left and a column of controls on the right, and wires
     * each button to its handler method.
     */
    private void InitComponent() {

        setSize(1000, 500);
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        jPanel1 = new canvas();

        jPanel1.setBackground(Color.white);
        // Placeholder size; the end of this method replaces it with the circle's size.
        jPanel1.setPreferredSize(new Dimension(500, 100));

        jPanel2 = new JPanel();

        Box hbox1 = Box.createHorizontalBox();
        jScrollPane1 = new JScrollPane();
        jScrollPane1.setViewportView(jPanel1);
        hbox1.add(jScrollPane1);
        hbox1.add(jPanel2);

        Box vbox1 = Box.createVerticalBox();

        Box hbox12 = Box.createHorizontalBox();
        hbox12.add(new JLabel("Zoom"));
        JButton jButton1 = new JButton("+");
        // Zoom in; the "-" button below zooms out.
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        hbox12.add(Box.createHorizontalStrut(5));
        hbox12.add(jButton1);

        JButton jButton2 = new JButton("-");
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        hbox12.add(jButton2);
        hbox12.add(Box.createHorizontalStrut(5));

        JButton jButton7 = new JButton("save image");
        jButton7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        hbox12.add(jButton7);

        // Read only when an image is saved, where it chooses the larger export scale.
        jCheckBox2 = new JCheckBox("high Qty");
        jCheckBox2.setSelected(false);
        hbox12.add(jCheckBox2);

        vbox1.add(hbox12);

        vbox1.add(Box.createVerticalStrut(15));

        // change data type
        Box hbox11 = Box.createHorizontalBox();
        JLabel jLabel0 = new JLabel("data type");
        hbox11.add(jLabel0);
        hbox11.add(Box.createHorizontalStrut(5));
        String[] combobox1_items = {"wiggle", "bridge", "label", "text", "cytogenetic", "UCSC_wiggle"};
        jComboBox1 = new JComboBox(new DefaultComboBoxModel(combobox1_items));
        jComboBox1.setMaximumSize(jComboBox1.getPreferredSize());
        // Stores the chosen type in data_type and shows its columns in jLabel2. The header box is
        // enabled again on each change and disabled only for UCSC_wiggle, whose files
        // read_input_files parses without a header line.
        jComboBox1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                data_type = (String) jComboBox1.getSelectedItem();
                jCheckBox1.setEnabled(true);

                if (data_type.equals("wiggle")) {
                    jLabel2.setText("*Color *chrom *start *length *height1 *height2 *description *filled");
                } else if (data_type.equals("UCSC_wiggle")) {
                    jLabel2.setText("*Color *chrom *start *stop *value");
                    jCheckBox1.setEnabled(false);
                } else if (data_type.equals("bridge")) {
                    jLabel2.setText("*Color *chrom1 *start1 length1 description1 *chrom2 *start2 *length2 *description2");
                } else if (data_type.equals("ring")) {
                    jLabel2.setText("*color *height");
                } else if (data_type.equals("arc")) {
                    jLabel2.setText("*Color *chrom *start *lenght description");
                } else if (data_type.equals("text")) {
                    jLabel2.setText("*Color *chrom *start *text *text_type(radius,circumference,normal)");
                } else if (data_type.equals("connnection_2_points")) {
                    jLabel2.setText("*Color *src_chrom *src_start *des_Radius *des_chrom *des_start");
                } else if (data_type.equals("cytogenetic")) {
                    jLabel2.setText("*chrom *start *stop *name *gieStain *count");
                }

            }
        });

        hbox11.add(jComboBox1);

        // When ticked, read_input_files skips one more line after the radius line of a file.
        jCheckBox1 = new JCheckBox("header");
        jCheckBox1.setSelected(true);
        hbox11.add(jCheckBox1);

        vbox1.add(hbox11);

        // add input file

        Box hbox15 = Box.createHorizontalBox();
        // Only fills the path field; the load file button parses the file.
        JButton jButton5 = new JButton("file");
        jButton5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        hbox15.add(jButton5);

        jTextField2 = new JTextField(8);
        hbox15.add(Box.createHorizontalStrut(5));
        hbox15.add(jTextField2);
        vbox1.add(hbox15);
        vbox1.add(Box.createVerticalStrut(2));

        // add load file
        Box hbox16 = Box.createHorizontalBox();
        JButton jButton6 = new JButton("load file");
        jButton6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        hbox16.add(jButton6);

        // Repaints the canvas without reading any file again.
        JButton jButton99 = new JButton("refresh");
        jButton99.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton99ActionPerformed(evt);
            }
        });
        hbox16.add(Box.createHorizontalStrut(5));
        hbox16.add(jButton99);

        vbox1.add(hbox16);

        vbox1.add(Box.createVerticalStrut(20));

        // input text
        Box hbox17 = Box.createHorizontalBox();
        // Column hint for the selected data type; the combo box listener replaces it.
        jLabel2 = new JLabel("*Color *chrom *start *length *height1 height2 description");
        hbox17.add(jLabel2);
        vbox1.add(hbox17);

        Box hbox171 = Box.createHorizontalBox();
        // Rows typed here are saved to a file by draw and parsed like a loaded file of the current
        // type.
        jTextArea1 = new JTextArea(5, 2);
        JScrollPane scrollPane = new JScrollPane(jTextArea1,
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        hbox171.add(scrollPane);
        vbox1.add(hbox171);

        Box hbox18 = Box.createHorizontalBox();
        JButton jButton999 = new JButton("draw");
        jButton999.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton999ActionPerformed(evt);
            }
        });
        hbox18.add(jButton999);

        // Removes the most recently loaded track.
        JButton jButton9991 = new JButton("undo");
        jButton9991.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton9991ActionPerformed(evt);
            }
        });
        hbox18.add(jButton9991);

        // Empties the text area only; loaded tracks stay.
        JButton jButton9992 = new JButton("clear");
        jButton9992.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton9992ActionPerformed(evt);
            }
        });
        hbox18.add(jButton9992);

        vbox1.add(hbox18);


        // input filename
        Box track_des_box = Box.createHorizontalBox();
        // Lists the loaded track names, one per line, through HTML.
        jLabel1 = new JLabel("<html>tracks<br></html>");
        track_des_box.add(jLabel1);
        vbox1.add(track_des_box);

        jPanel2.add(vbox1, BorderLayout.CENTER);
        add(hbox1);


        // Sizes the canvas to the circle's diameter plus a margin on each side; with the defaults
        // this is 2 * (50 + 200) = 500 pixels square.
        jPanel1.setPreferredSize(new Dimension(2 * (corner_x + radius), 2 * (corner_y + radius)));
        jPanel1.revalidate();

    }

    /**
     * Parses whitespace-separated rows of chr, start, stop, value1, value2 and color after one
     * header line. When value1 is at least 0, value2 must be at least value1; when value1 is
     * negative, value2 must be at most value1, e.g. -2 and -5 pass but -2 and -1 do not. A failed
     * check ends the whole program with status -1. A missing or unreadable file is logged, and the
     * rows read so far are returned.
     */
    static ArrayList<wiggle_structure> readInWiggle(String filename) {
        ArrayList<wiggle_structure> result = new ArrayList<wiggle_structure>();

        //parse wiggle_data

        try {
            BufferedReader br = new BufferedReader(new FileReader(filename));
            String line; // first line is header
            String[] fields;
            // The header line is read and discarded.
            line = br.readLine();
            // chr start end value1 value2 color
            while ((line = br.readLine()) != null) {
                fields = line.split("\\s+");
                String chr1 = fields[0];
                int start = Integer.parseInt(fields[1]);
                int stop = Integer.parseInt(fields[2]);
                double value1 = Double.parseDouble(fields[3]);
                double value2 = Double.parseDouble(fields[4]);

                if (value1 >= 0) {
                    if (value2 < value1) {
                        System.err.println("value2 should larger than value1 when value1 and value2 are positive");
                        System.exit(-1);
                    }
                } else {
                    if (value1 < value2) {
                        System.err.println("value1 should larger than value2 when value1 and value2 are negative");
                        System.exit(-1);
                    }
                }

                String color = fields[5];

                result.add(new wiggle_structure(chr1, start, stop, value1, value2, color));

            }
            br.close();

        } catch (IOException ex) {
            Logger.getLogger(Teltevio.class.getName()).log(Level.SEVERE, null, ex);
        }

        return (result);

    }

    /**
     * Parses rows of chr1, start1, chr2, start2 and a numeric value after one header line. The
     * value picks the colour: above 1 red, from just above -1 up to 1 grey, and -1 or less green,
     * so 1.5 is red, 1 is grey and -1 is green. The value is kept as the description string. A
     * non-numeric value throws NumberFormatException out of the method, because only IOException
     * is caught.
     */
    static ArrayList<fusion_str> readInFusion(String fileName) {
        ArrayList<fusion_str> result = new ArrayList<fusion_str>();
        //parse circos_data

        try {
            BufferedReader br = new BufferedReader(new FileReader(fileName));
            String line; // first line is header
            String[] fields;
            line = br.readLine();
            // chr1,start1,chr2,start2,value
            while ((line = br.readLine()) != null) {
                fields = line.split("\\s+");
                String chr1 = fields[0];
                int start1 = Integer.parseInt(fields[1]);
                String chr2 = fields[2];
                int start2 = Integer.parseInt(fields[3]);
                String description = fields[4];

                String color;
                if (Double.parseDouble(description) > 1) {
                    color = "255,0,0";
                } else if (Double.parseDouble(description) > -1) {
                    color = "96,96,96";
                } else {
                    color = "0,255,0";
                }
                result.add(new fusion_str(chr1, chr2, start1, start2, description, color));

            }
            br.close();

        } catch (IOException ex) {
            Logger.getLogger(Teltevio.class.getName()).log(Level.SEVERE, null, ex);
        }

        return (result);

    }

    /**
     * Doubles zoomRatio, reloads the chromosome sizes and sets the canvas to the zoomed diameter;
     * at ratio 2 with the defaults this is 2 * 2 * 250 = 1000 pixels. Setting the viewport view
     * again lays the scroll pane out at the new size.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {

        zoomRatio = 2 * zoomRatio;

        // Clears chrSize and whole_genome_nt and reads them again from disk on every zoom.
        updateSize();

        jPanel1.setPreferredSize(new Dimension((int) (2 * zoomRatio * (corner_x + radius)), (int) (2 * zoomRatio * (corner_y + radius))));

        jScrollPane1.setViewportView(jPanel1);

    }

    /**
     * Halves zoomRatio with no lower bound, and the int cast truncates the size, e.g. ratio 0.125
     * gives (int) (2 * 0.125 * 250) = 62 pixels.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {

        zoomRatio = zoomRatio / 2;

        updateSize();

        jPanel1.setPreferredSize(new Dimension((int) (2 * zoomRatio * (corner_x + radius)), (int) (2 * zoomRatio * (corner_y + radius))));

        jScrollPane1.setViewportView(jPanel1);
        jScrollPane1.revalidate();
    }

    private void jButton3ActionPerformed(ActionEvent evt) {

        JColorChooser.showDialog(null, "Choose Color", Color.white);

        jScrollPane1.setViewportView(jPanel1);
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        jScrollPane1.setViewportView(jPanel1);
    }

    /**
     * The chooser opens in the working directory; cancelling leaves the path field unchanged.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser(".");
        int rVal = chooser.showOpenDialog(null);
        if (rVal == JFileChooser.APPROVE_OPTION) {
            jTextField2.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Parses the path in the text field with the current data type. The name joins listInputFile
     * only when parsing throws no IOException, so undo removes only names that have an entry in
     * input_data.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        String filename = jTextField2.getText();

        try {
            input_data.put(filename, read_input_files(filename));
            listInputFile.add(filename);
        } catch (IOException ex) {
            Logger.getLogger(Teltevio.class.getName()).log(Level.SEVERE, null, ex);
        }
        re_setJlabel1();

        jPanel1.revalidate();
        jPanel1.repaint();
    }

    /**
     * Rebuilds the label from listInputFile, one name per line.
     */
    private void re_setJlabel1() {
        String html = "<html>";
        for (String name : listInputFile) {
            html += name + "<br>";
        }
        html += "</html>";
        jLabel1.setText(html);
    }

    /**
     * Sums the sizes of the chromosomes that come before chr in chrSize order, adds pos, and maps
     * that offset onto 360 degrees counted down from 360. If chrA sorts first with 100 bases and
     * chrB has 300 (400 in all), chrB position 100 gives offset 200 and 360 - 200/400*360 = 180.
     * An unknown name prints a message and counts every chromosome's size, which gives an angle of
     * 0 or below.
     */
    private float pos2theta(String chr, int pos) {

        long num_nt = 0;
        boolean found = false;
        for (String chr1 : chrSize.keySet()) {
            if (chr1.equals(chr)) {
                found = true;
                break;
            }
            num_nt = num_nt + chrSize.get(chr1);
        }

        if (found == false) {
            System.err.println("chrom " + chr + " name was not found");
        }

        return ((float) (360 - ((double) num_nt + pos) / whole_genome_nt * 360.0));
    }

    /**
     * Converts a length in bases to degrees of arc on the same scale as pos2theta; with 400 bases
     * in all, a length of 100 gives 90. A length of -1 means the whole circle.
     */
    private float len2theta(int len) {
        if (len == -1) {
            return (360);
        }

        float ret = (float) ((double) len / whole_genome_nt * 360.0);
        return (ret);
    }

    /**
     * Asks the user for the track radius, then scans the fourth column and returns {largest log of
     * a positive value, largest log of the size of a value that is not positive, radius}. Both
     * maxima start at 0, so values smaller than 1 in size never raise them. A value of 0 gives
     * log(-0.0) = -infinity and is passed over as well. Cancelling the dialog makes parseInt throw
     * NumberFormatException.
     */
    double[] get_max_plus_minus(String filename, boolean having_header) throws IOException {
        double wiggle_max_plus = 0, wiggle_max_minus = 0;
        int wiggle_radius = -1;

        String response = JOptionPane.showInputDialog("how long is the radius?");
        wiggle_radius = Integer.parseInt(response);

        String line;
        String[] fields;

        // A separate reader, so the caller's position in its own reader does not change.
        BufferedReader br1 = new BufferedReader(new FileReader(filename));

        try {
            if (having_header) {
                line = br1.readLine();
            }
            int rec_no = 0;

            while ((line = br1.readLine()) != null) {
                ++rec_no;
                // Stops after 10,000,000 rows.
                if (rec_no > 10000000) {
                    break;
                }
                fields = line.split("\\s+");
                double val = Double.parseDouble(fields[3]);
                if (val > 0) {
                    if (Math.log(val) > wiggle_max_plus) {
                        wiggle_max_plus = Math.log(val);
                    }
                } else {
                    if (Math.log(-val) > wiggle_max_minus) {
                        wiggle_max_minus = Math.log(-val);
                    }

                }

            }
        } finally {
            br1.close();
        }

        double[] ret = new double[3];
        ret[0] = wiggle_max_plus;
        ret[1] = wiggle_max_minus;
        ret[2] = wiggle_radius;

        return (ret);
    }

    /**
     * Returns true when, on a circle of wiggle_radius, the sine or cosine of start + len exceeds
     * the one for wiggle_previous_start by more than one pixel. It never returns true for the
     * first record.
     */
    boolean wiggle_new_pixel(int wiggle_radius, float start, float len, float wiggle_previous_start, int rec_no) {
        double diff_y = wiggle_radius * (Math.sin(start + len) - Math.sin(wiggle_previous_start));
        double diff_x = wiggle_radius * (Math.cos(start + len) - Math.cos(wiggle_previous_start));


        if (rec_no > 1) {
            if (diff_y > 1 || diff_x > 1) {
                return (true);
            }

        }
        return (false);
    }

    /**
     * Parses one track file into records according to data_type. Every type except UCSC_wiggle and
     * cytogenetic must start with a line beginning with radius, in any case; its second field
     * becomes the track radius, and without that line the method returns null. Each later
     * non-blank line is split on whitespace, and the field count picks a layout within the branch
     * for data_type. Rows with an unexpected count mostly print a message and are skipped, and a
     * bad colour ends the program.
     */
    private ArrayList<circos_data> read_input_files(String filename) throws FileNotFoundException, IOException {
        ArrayList<circos_data> ret = new ArrayList<circos_data>();

        String line;
        String[] fields;
        String[] fields1;
        BufferedReader br = new BufferedReader(new FileReader(filename));
        int rec_no = 0;

        int wiggle_radius = 0;
        double wiggle_max_plus = 0, wiggle_max_minus = 0;
        float wiggle_previous_start = -1;
        int wiggle_max_plus_height = 0, wiggle_max_minus_height = 0;

        // Maps gieStain names to the counts in value.txt; used only for cytogenetic files whose
        // names do not start with textbox.
        TreeMap<String, Integer> cytoValue = new TreeMap<String, Integer>();
        // These two types carry no radius line; a dialog supplies their radius instead.
        if (data_type.equals("UCSC_wiggle") || data_type.equals("cytogenetic")) { // did not have header
        } else {
            // For an empty file, readLine returns null and the toLowerCase call throws
            // NullPointerException.
            line = br.readLine();

            if (!line.toLowerCase().startsWith("radius")) {
                System.err.println("the first line does not start with Radius");
                br.close();
                return (null);
            }

            fields1 = line.split("\\s+");
            // "Radius 300" gives 300; a line with a single field throws
            // ArrayIndexOutOfBoundsException.
            wiggle_radius = Integer.parseInt(fields1[1]);


            wiggle_max_plus = 0;
            wiggle_max_minus = 0;
            wiggle_previous_start = -1;
            wiggle_max_plus_height = 0;
            wiggle_max_minus_height = 0;

            // The header box is read when the file is parsed, not when it was chosen.
            boolean having_header = jCheckBox1.isSelected();
            if (having_header) {
                br.readLine();
            }
        }
        // read in cytogenetic value

        if (data_type.equals("cytogenetic")) {
            // Text from the window is saved under names starting with textbox and carries its
            // count in a sixth column, so only files chosen from disk skip a header line and read
            // value.txt.
            if (!filename.startsWith("textbox")) {
                br.readLine();


                String band_G_value_filename;
                // Backslashes are changed only when the name has no slash at all, so
                // C:\data\bands.txt becomes C:/data/bands.txt and value.txt is looked for in
                // C:/data/.
                if (!filename.contains("/")) {
                    filename = filename.replace("\\", "/");
                }

                // value.txt must sit in the same directory as the input file, the working directory
                // for a bare file name. Its first line is a header, and each later line maps a
                // gieStain name to an integer.
                band_G_value_filename = filename.substring(0, filename.lastIndexOf("/") + 1) + "value.txt";

                // A missing value.txt returns an empty list, not null, after closing the reader.
                if (!new File(band_G_value_filename).exists()) {
                    System.err.println("file " + band_G_value_filename + " not exist");
                    br.close();
                    return (ret);
                }
                BufferedReader br1 = new BufferedReader(new FileReader(band_G_value_filename));


                // Skips the header of value.txt; a stain name listed twice keeps its last count.
                br1.readLine();
                while ((line = br1.readLine()) != null) {
                    fields1 = line.split("\\s+");
                    cytoValue.put(fields1[0], Integer.parseInt(fields1[1]));
                }
                br1.close();
            }

            // Cytogenetic input takes its radius from this dialog, both for text box input and for
            // files.
            String response = JOptionPane.showInputDialog("how long is the radius?");
            wiggle_radius = Integer.parseInt(response);
        }

        // Blank lines are skipped before rec_no is incremented, so the line numbers in messages
        // count only non-blank lines after the opening lines.
        while ((line = br.readLine()) != null) {
            if (line.isEmpty()) {
                continue;
            }

            ++rec_no;
            // A line with leading whitespace yields an empty first field, which moves every column
            // one place. Number parse errors here and below are not caught and leave the method as
            // NumberFormatException.
            fields = line.split("\\s+");

            circos_data rec = null;

            if (data_type.equals("UCSC_wiggle")) {
                // Reads at most 1,000,000 rows of this type.
                if (rec_no > 1000000) {
                    break;
                }


                // The first row starts a full second scan of the file for the log maxima and asks
                // for the radius, because this format has no radius line.
                if (rec_no == 1) { // need to know max of _plus/_minus
                    double[] max_wiggle_and_wig_radius = get_max_plus_minus(filename, false);
                    wiggle_max_plus = max_wiggle_and_wig_radius[0];
                    wiggle_max_minus = max_wiggle_and_wig_radius[1];
                    wiggle_radius = (int) max_wiggle_and_wig_radius[2];
                }



                // circosWiggle(int radius, Color color, float start, float len, int height)
                Color color = Color.black;
                String chr = fields[0];
                int start_chrom = Integer.parseInt(fields[1]);
                // Length is stop minus start, e.g. 100 and 200 give 100 bases.
                int len_chrom = Integer.parseInt(fields[2]) - Integer.parseInt(fields[1]);
                float start = pos2theta(chr, start_chrom);
                float len = len2theta(len_chrom);
                double value = Double.parseDouble(fields[3]);
                int height = 0;

                if (value > 0) {
                    // Heights are on a log scale so that the largest value reaches 20. With
                    // wiggle_max_plus = 3 (a value of e^3), a value of e^1.5 gives height 10.
                    // Negative values use the negative maximum and give negative heights, and a
                    // value of 0, which has no logarithm, keeps height 0.
                    height = (int) (Math.log(value) * 20 / wiggle_max_plus);
                } else if (value < 0) {
                    height = -(int) (Math.log(-value) * 20 / wiggle_max_minus);

                }

                rec = new circosWiggle(wiggle_radius, color, start, len, height);
            }

            if (data_type.equals("wiggle")) {

                // Five to eight columns are accepted, each count with its own constructor; a
                // colour is three comma-separated integers such as 125,125,125.
                if (fields.length == 5) { // Color,chr,start,length,height1
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr = fields[1];
                    float start = pos2theta(chr, Integer.parseInt(fields[2]));
                    float len = len2theta(Integer.parseInt(fields[3]));
                    int height = Integer.parseInt(fields[4]);

                    rec = new circosWiggle(wiggle_radius, color, start, len, height);
                } else if (fields.length == 6) { // Color,chr,start,length,height1,description
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr = fields[1];
                    float start = pos2theta(chr, Integer.parseInt(fields[2]));
                    float len = len2theta(Integer.parseInt(fields[3]));
                    int height = Integer.parseInt(fields[4]);
                    String des = fields[5];

                    rec = new circosWiggle(wiggle_radius, color, start, len, height, des);
                } else if (fields.length == 7) { // Color,chr,start,length,height1,height2,description
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr = fields[1];
                    float start = pos2theta(chr, Integer.parseInt(fields[2]));
                    float len = len2theta(Integer.parseInt(fields[3]));
                    int height1 = Integer.parseInt(fields[4]);
                    int height2 = Integer.parseInt(fields[5]);
                    String des = fields[6];

                    rec = new circosWiggle(wiggle_radius, color, start, len, height1, height2, des);
                } else if (fields.length == 8) { // Color,chr,start,length,height1,height2,description,filled
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr = fields[1];
                    float start = pos2theta(chr, Integer.parseInt(fields[2]));
                    float len = len2theta(Integer.parseInt(fields[3]));
                    int height1 = Integer.parseInt(fields[4]);
                    int height2 = Integer.parseInt(fields[5]);
                    String des = fields[6];
                    boolean filled = Boolean.parseBoolean(fields[7]);

                    rec = new circosWiggle(wiggle_radius, color, start, len, height1, height2, des, filled);
                } else {
                    System.err.println("wiggle file do not has 6,7,8 columns (" + fields.length + ") in line " + rec_no);
                    System.err.println(line);
                }
                // Rows dropped with continue skip the add at the end of the loop.
                circosWiggle tmp_rec = (circosWiggle) rec;
                if (tmp_rec == null) {
                    continue;
                }
                // A row with both heights 0 is dropped.
                if (tmp_rec.height1 == 0 && tmp_rec.height2 == 0) {
                    continue;
                }

                if (tmp_rec.range.arcAngle == 0) {
                    // ignore the record
                    // (1) the record not drawn
                    // (2) toString not output
                    continue;
                }


                //end of height check
            }

            // Bridges take 4, 5, 7 or 9 columns. The two ends are always passed with the smaller
            // angle first, and each end's length and description move with it.
            if (data_type.equals("bridge")) {

                if (fields.length == 4) {
                    String chr1, chr2;
                    float start1, start2;
                    //chr1 start1 chr2 start2
                    fields1 = new String[5];
                    // The four-column form has no colour column, so it is rebuilt into the
                    // coloured layout with black as the colour, whatever the chromosome names.
                    fields1[4] = fields[3]; //start2
                    fields1[3] = fields[2]; //chr2
                    fields1[2] = fields[1]; // start1
                    fields1[1] = fields[0];
                    fields1[0] = "0,0,0";

                    String[] rgb = fields1[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.err.println(line);
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    chr1 = fields1[1];
                    start1 = pos2theta(chr1, Integer.parseInt(fields1[2]));

                    chr2 = fields1[3];
                    start2 = pos2theta(chr2, Integer.parseInt(fields1[4]));

                    // The smaller angle is passed first.
                    if (start2 < start1) {
                        rec = new circosBridge(wiggle_radius, color, start2, start1);
                    } else {
                        rec = new circosBridge(wiggle_radius, color, start1, start2);
                    }
                } else if (fields.length == 5) {
                    // A five-column row whose first field starts with chr is chr1 start1 chr2
                    // start2 value; the value picks the colour: above 0 red, below 0 green, 0
                    // black. "chr1 100 chr2 500 -0.7" is drawn green. Any other five-column row
                    // starts with its colour.
                    if (fields[0].startsWith("chr")) {
                        double FC = Double.parseDouble(fields[4]);
                        fields[4] = fields[3]; //start2
                        fields[3] = fields[2]; //chr2
                        fields[2] = fields[1]; // start1
                        fields[1] = fields[0];

                        if (FC > 0) {
                            fields[0] = "255,0,0";
                        } else if (FC < 0) {
                            fields[0] = "0,255,0";
                        } else {
                            fields[0] = "0,0,0";
                        }
                    }

                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.err.println(line);
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr1 = fields[1];
                    float start1 = pos2theta(chr1, Integer.parseInt(fields[2]));
                    String chr2 = fields[3];
                    float start2 = pos2theta(chr2, Integer.parseInt(fields[4]));

                    if (start2 < start1) {
                        rec = new circosBridge(wiggle_radius, color, start2, start1);
                    } else {
                        rec = new circosBridge(wiggle_radius, color, start1, start2);
                    }
                } else if (fields.length == 7) {
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr1 = fields[1];
                    float start1 = pos2theta(chr1, Integer.parseInt(fields[2]));
                    String des1 = fields[3];
                    String chr2 = fields[4];
                    float start2 = pos2theta(chr2, Integer.parseInt(fields[5]));
                    String des2 = fields[6];

                    if (start2 < start1) {
                        rec = new circosBridge(wiggle_radius, color, start2, des2, start1, des1);
                    } else {
                        rec = new circosBridge(wiggle_radius, color, start1, des1, start2, des2);
                    }
                } else if (fields.length == 9) {
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr1 = fields[1];
                    float start1 = pos2theta(chr1, Integer.parseInt(fields[2]));
                    float len1 = len2theta(Integer.parseInt(fields[3]));
                    String des1 = fields[4];
                    String chr2 = fields[5];
                    float start2 = pos2theta(chr2, Integer.parseInt(fields[6]));
                    float len2 = len2theta(Integer.parseInt(fields[7]));
                    String des2 = fields[8];


                    if (start2 < start1) {
                        rec = new circosBridge(wiggle_radius, color, start2, len2, des2, start1, len1, des1);
                    } else {
                        rec = new circosBridge(wiggle_radius, color, start1, len1, des1, start2, len2, des2);
                    }
                } else {
                    System.err.println("wiggle file do not has 6,8,10 columns (" + fields.length + ") in line " + rec_no);
                }
            }

            // Arcs take 4, 5 or 6 columns; the height is 1 unless a column gives it.
            if (data_type.equals("arc")) {// Color,height,chromosome,start,length,description(opt)
                if (fields.length == 4) { // Color,chrom,start,len
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr = fields[1];
                    float start = pos2theta(chr, Integer.parseInt(fields[2]));
                    float len = len2theta(Integer.parseInt(fields[3]));

                    rec = new circosArc(wiggle_radius, color, 1, start, len);
                } else if (fields.length == 5) { // Color,(height),chrom,start,len,(description width default 1)
                    // the second field is the height if it parses as an integer, otherwise the chromosome
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));

                    // "25" is taken as a height, "chr1" as a chromosome name.
                    if (isInteger(fields[1])) { // Color,height,chrom,start,length
                        int height = Integer.parseInt(fields[1]);
                        String chr = fields[2];
                        float start = pos2theta(chr, Integer.parseInt(fields[3]));
                        float len = len2theta(Integer.parseInt(fields[4]));

                        rec = new circosArc(wiggle_radius, color, height, start, len);

                    } else { // Color,chrom,start,length,description
                        String chr = fields[1];
                        float start = pos2theta(chr, Integer.parseInt(fields[2]));
                        float len = len2theta(Integer.parseInt(fields[3]));
                        String des = fields[4];

                        rec = new circosArc(wiggle_radius, color, 1, start, len, des);
                    }
                } else if (fields.length == 6) { // Color,height,chrom,start,length,description
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    int height = Integer.parseInt(fields[1]);
                    String chr = fields[2];
                    float start = pos2theta(chr, Integer.parseInt(fields[3]));
                    float len = len2theta(Integer.parseInt(fields[4]));
                    String des = fields[5];

                    rec = new circosArc(wiggle_radius, color, height, start, len, des);
                } else {
                    System.err.println("arc file do not has 5, 6 columns (" + fields.length + ") in line " + rec_no);
                }

            }

            // A ring has only a colour and a height, so no position is converted.
            if (data_type.equals("ring")) {// Color,height
                if (fields.length == 2) { // Color,height
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    int height = Integer.parseInt(fields[1]);

                    rec = new circosRing(wiggle_radius, color, height);
                } else {
                    System.err.println("ring file do not has 2 columns (" + fields.length + ") in line " + rec_no);
                }

            }

            // "normal" must match case exactly, while "radius" and "circumference" match in any
            // case. Any other style prints a message, and the row adds no record.
            if (data_type.equals("text")) {// Color,chrom,start,text,style(normal,radius,circumference)
                if (fields.length == 5) {
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr = fields[1];
                    float start = pos2theta(chr, Integer.parseInt(fields[2]));
                    String str = fields[3];
                    String style = fields[4];

                    if (style.equals("normal")) {
                        rec = new circosText(wiggle_radius, color, start, str, Style.NORAML);
                    } else if (style.equalsIgnoreCase("radius")) {
                        rec = new circosText(wiggle_radius, color, start, str, Style.EMMISION);
                    } else if (style.equalsIgnoreCase("circumference")) {
                        rec = new circosText(wiggle_radius, color, start, str, Style.CURVE);
                    } else {
                        System.err.println("text style is not exist (" + style + ")");
                    }

                } else {
                    System.err.println("arc file do not has 5, 6 columns (" + fields.length + ") in line " + rec_no);
                }
            }

            // Only seven-column rows are used; other counts are skipped without a message.
            if (data_type.equals("label")) {

                if (fields.length == 7) { //Color,src_chrom,src_start,des_Radius,des_chrom,des_start,label
                    String[] rgb = fields[0].split(",");
                    if (rgb.length != 3) {
                        System.err.println("Color should be RGB format such as 125,125,125");
                        System.exit(-1);
                    }
                    Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    String chr1 = fields[1];
                    float src_start = pos2theta(chr1, Integer.parseInt(fields[2]));
                    int des_Radius = Integer.parseInt(fields[3]);
                    String chr2 = fields[4];
                    float des_start = pos2theta(chr2, Integer.parseInt(fields[5]));
                    String label = fields[6];

                    rec = new circosLabel(wiggle_radius, color, src_start, des_start, des_Radius, label);

                }

            }

            // Because && binds tighter than ||, six-column rows are always accepted, but
            // five-column rows are accepted only from files whose names do not start with textbox.
            if (data_type.equals("cytogenetic")) {
                // chrom, start, stop, name, gieStain, (count, required for text box input)
                if (fields.length == 6 || fields.length == 5 && !filename.startsWith("textbox")) {
                    String chr = fields[0];
                    int start = Integer.parseInt(fields[1]);
                    int stop = Integer.parseInt(fields[2]);
                    String name = fields[3];
                    String gieStain = fields[4];

                    // Text box rows read their count from the sixth column; rows from disk take it
                    // from value.txt even when they have a sixth column.
                    if (filename.startsWith("textbox")) {
                        int gieStain_degree = Integer.parseInt(fields[5]);
                        rec = new circosCytogenetic(wiggle_radius, chr, start, stop, name, gieStain, gieStain_degree);
                    } else {
                        // A stain that is absent from value.txt counts 0.
                        rec = new circosCytogenetic(wiggle_radius, chr, start, stop, name, gieStain, cytoValue.getOrDefault(gieStain, 0));
                    }

                }



            }

            // Prints each record whose rec_no is a multiple of 1,000,000 as progress; rec_no also
            // counts rows that made no record.
            if (rec != null) {
                if (rec_no % 1000000 == 0) {
                    System.out.println(rec.toString());
                }
                ret.add(rec);
            }

        }

        br.close();
        System.out.println("finish reading data in");
        return (ret);
    }

    /**
     * True when parseInt accepts the whole string, e.g. "25" or "-3"; "2.5", "chr1" and numbers
     * outside the int range give false.
     */
    private boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
        } catch (Exception ex) {
            return (false);
        }
        return (true);
    }

    private void jButton99ActionPerformed(ActionEvent evt) {

        jPanel1.revalidate();
        jPanel1.repaint();
    }

    /**
     * Writes the text area to textbox_N.dat in the working directory, parses it like a loaded file
     * and lists it. An empty text area does nothing. Apart from UCSC_wiggle and cytogenetic, the
     * text must begin with a radius line.
     */
    private void jButton999ActionPerformed(ActionEvent evt) {

        if (jTextArea1.getText().isEmpty()) {
            return;
        }
        // write textarea into file
        try {
            String filename = "textbox_" + (textfield_no) + ".dat";
            // The number is used up before the write, so a failed write still moves the counter
            // on.
            ++textfield_no;
            String line;
            String[] fields;
            BufferedWriter bw = new BufferedWriter(new FileWriter(filename));


            try {
                line = jTextArea1.getText();
                fields = line.split("\n");
                for (String row : fields) {
                    bw.write(row + "\n");
                }
            } finally {
                if (bw != null) {
                    bw.close();
                }
            }
            //add rec into input_data
            input_data.put(filename, read_input_files(filename));
            listInputFile.add(filename);

            re_setJlabel1();

            jPanel1.revalidate();
            jPanel1.repaint();

            // The text area is cleared only after the file parses; on an IOException the text
            // stays.
            jTextArea1.setText("");
        } catch (IOException ex) {
            Logger.getLogger(Teltevio.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Removes the last name from both the list and the map, then redraws; with nothing loaded it
     * does nothing.
     */
    private void jButton9991ActionPerformed(ActionEvent evt) {

        if (listInputFile.size() > 0) {
            input_data.remove(listInputFile.get(listInputFile.size() - 1));
            listInputFile.remove(listInputFile.size() - 1);

            re_setJlabel1();
            jPanel1.revalidate();
            jPanel1.repaint();
        }
    }

    /**
     * Only the text area is emptied; input_data and the track list stay as they are.
     */
    private void jButton9992ActionPerformed(ActionEvent evt) {
        jTextArea1.setText("");

        jPanel1.revalidate();
        jPanel1.repaint();
    }

    /**
     * Asks for a file name and writes the canvas as EPS. ".eps" is always appended, so "fig"
     * becomes fig.eps and "fig.eps" becomes fig.eps.eps.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {


        JFileChooser fc = new JFileChooser();
        // Only the EPS filter is offered.
        fc.setAcceptAllFileFilterUsed(false);
        FileFilter filter = new ExtensionFileFilter("eps", new String[]{"EPS"});

        fc.addChoosableFileFilter(filter);
        fc.setCurrentDirectory(new File("."));
        fc.setToolTipText("extension:eps");

        int returnVal = fc.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            try {
                double ratio;
                if(jCheckBox2.isSelected()){
                    ratio = 20;
                }else{
                    ratio = 5;
                }
                // The export scale is divided by zoomRatio, e.g. zoom 2 with "high Qty" gives
                // 20 / 2 = 10 times the unzoomed drawing.
                jPanel1.save_high_vector_image(file.getAbsolutePath()+".eps",ratio/zoomRatio);
            } catch (IOException ex) {
                // Export errors are shown in a message dialog instead of being logged.
                JOptionPane.showMessageDialog(null, ex.toString());
            }
        }
    }

    /**
     * Reads the size file again on each call and replaces both chrSize and whole_genome_nt.
     */
    private void updateSize() {
        whole_genome_nt = readInChromosomeSize(chrSize);
    }

    /**
     * Clears the map, then reads tab-separated name and size lines from Data/ + chrom_filename and
     * returns the sum of the sizes. The sum is a long so that many int-sized chromosomes can be
     * added up. A name listed twice keeps its last size in the map but is counted twice in the
     * sum. A missing file is logged and leaves an empty map and a total of 0.
     */
    private long readInChromosomeSize(TreeMap<String, Integer> chrSize) {
        chrSize.clear();
        long result = 0;
        try {
            BufferedReader br = new BufferedReader(new FileReader("Data/" + chrom_filename));
            String line;
            String[] fields;
            int maxLen = 0;
            while ((line = br.readLine()) != null) {
                // Only tabs separate fields here, so a line separated by spaces has no second
                // field and throws ArrayIndexOutOfBoundsException, which the IOException handler
                // does not catch.
                fields = line.split("\t");
                int len = Integer.parseInt(fields[1]);
                if (maxLen < len) {
                    maxLen = len;
                }
                chrSize.put(fields[0], Integer.parseInt(fields[1]));

                result += Integer.parseInt(fields[1]);
            }
            br.close();

        } catch (IOException ex) {
            Logger.getLogger(Teltevio.class.getName()).log(Level.SEVERE, null, ex);
        }
        return (result);
    }

    /**
     * Parses -r and -c, which both take an argument, then requires exactly one remaining argument,
     * the chromosome-size file name, before building the window. The constructor already reads
     * that file, so chrom_filename must be set first.
     */
    public static void main(String[] args) {

        Getopt opts = new Getopt("J_Circos", args, "r:c:");  //first get the options
        int opt;
        while ((opt = opts.getopt()) != -1) {
            switch (opt) {
                case 'r':
                    radius = Integer.parseInt(opts.getOptarg());
                    break;
                case 'c':
                    // "-c 80,60" sets corner_x to 80 and corner_y to 60.
                    String[] fields = opts.getOptarg().split(",");
                    corner_x = Integer.parseInt(fields[0]);
                    corner_y = Integer.parseInt(fields[1]);
                    break;
                case 'h':
                    print_usage();
                    System.exit(1);
                default:
                    print_usage();
                    System.exit(1);
            }
        }


        // Exactly one argument must follow the options, e.g. "-r 300 sizes.txt".
        if (args.length != opts.getOptind() + 1) {
            print_usage();
            System.exit(1);
        }

        // The name is taken relative to the Data directory.
        chrom_filename = args[opts.getOptind()];

        try {
            // An exception while building the window is logged, and the program then continues
            // without a frame.
            JFrame frame = new Teltevio();
            frame.setVisible(true);

        } catch (Exception ex) {
            Logger.getLogger(Teltevio.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    static void print_usage() {
        System.out.println("Usage: -r filename (chromosome size)");
        System.out.println("-r: Radius (default 200)");
        System.out.println("-c: left-upper corner coordinate (x,y) (default 50,50)");

    }
}

/*
 * Draws a circular genome plot on a Swing panel and exports the same picture as EPS. draw_image
 * first lays down the chromosome scale ring from Teltevio.chrSize. It then walks
 * Teltevio.input_data file by file and sends each element to a drawing method chosen by its exact
 * runtime class, so later files paint over earlier ones. Positions are kept in unzoomed units and
 * multiplied by a ratio as they are drawn: zoomRatio on screen, or the caller's ratio for EPS.
 * Angles are degrees counterclockwise from 3 o'clock, with screen y taken as centre minus r·sin.
 * While drawing, wiggles and bridges append hover regions to mouse_over, which draw_image sorts
 * and contains() searches to pick the tooltip.
 */
package teltevio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;

import org.apache.batik.ext.awt.geom.ExtendedGeneralPath;
import org.apache.commons.io.IOUtils;
import org.apache.xmlgraphics.java2d.GraphicContext;
import org.apache.xmlgraphics.java2d.ps.EPSDocumentGraphics2D;

public class canvas extends JPanel {

    /**
     * Centre of the circle in unzoomed units. draw_image recomputes it from Teltevio.radius and
     * the corner on each draw, and contains() multiplies it by zoomRatio to match mouse pixels.
     */
    int center_x, center_y;
    static int count = 0;
    /**
     * Radial thickness, in unzoomed units, of each chromosome scale band and each cytogenetic
     * band. Chromosome names sit at Teltevio.radius plus 1.5 of it.
     */
    int band_height = 20;
    /**
     * Sets how far bridge curves bow toward the centre: each curve's apex lies bend_degree/3 of
     * the chord's distance closer to the centre. With 2.0, a chord 259.8 from the centre bows in
     * to 86.6.
     */
    double bend_degree = 2.0;
    /**
     * Hover regions in zoomed pixels. Each is an angular span in degrees plus an inner and outer
     * radius and a tooltip text. draw_image clears and refills it, then sorts it with
     * cmp_mouseover, the order contains() needs for its binary search.
     */
    ArrayList<mouseover_structure> mouse_over = new ArrayList<mouseover_structure>();

    /**
     * Exports the canvas as EPS. Every unzoomed drawing coordinate and font size is multiplied by
     * ratio, and the page is the panel's unzoomed area at that scale, width first. The hover
     * regions that drawing rebuilds at that scale are replaced by the screen's afterwards.
     */
    public void save_high_vector_image(String filename, double ratio) throws IOException {
        OutputStream out = new FileOutputStream(filename);
        out = new BufferedOutputStream(out);
        // The screen's hover regions are set aside because drawing at the export ratio clears and
        // refills mouse_over. The finally block puts them back even when writing fails.
        ArrayList<mouseover_structure> on_screen = mouse_over;
        mouse_over = new ArrayList<mouseover_structure>();
        try {
            EPSDocumentGraphics2D g2d = new EPSDocumentGraphics2D(false);
            g2d.setGraphicContext(new GraphicContext());
            // The panel size is divided by zoomRatio to get unzoomed units, then multiplied by
            // ratio. A 1000-pixel-wide panel at zoomRatio 2, exported at ratio 4, gives a
            // 2000-unit-wide page.
            g2d.setupDocument(out, (int)(ratio*this.getWidth()/Teltevio.zoomRatio), (int)(ratio*this.getHeight()/Teltevio.zoomRatio));
            // No font is set on the EPS graphics here, so exported text starts from that graphics'
            // own font rather than the screen's.
            draw_image(g2d,ratio);
            // finish() completes the EPS document; the stream itself is closed only afterwards, in
            // finally.
            g2d.finish();
        } finally {
            // closeQuietly swallows any exception from closing, so only drawing or writing errors
            // reach the caller.
            IOUtils.closeQuietly(out);
            mouse_over = on_screen;
        }

    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The font is set before drawing because every text method derives its size from the
        // current font, times ratio.
        g.setFont(new Font("MyriadPro", Font.BOLD, 12));
        draw_image(g,Teltevio.zoomRatio);
    }

    private void draw_image(Graphics graph, double ratio) {
        Graphics2D g2D = (Graphics2D) graph;
        g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                     RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // The centre is computed in unzoomed units; each drawing method scales it by ratio itself.
        center_x = Teltevio.radius + Teltevio.corner_x;
        center_y = Teltevio.radius + Teltevio.corner_y;
        // Only wiggles and bridges add regions, so after this clear the list holds exactly the
        // regions of this pass.
        mouse_over.clear();
        // The scale is drawn first so every data track paints over it.
        drawChrScale(g2D, ratio);
        System.out.println("start drawing");
        for (String filename: Teltevio.input_data.keySet()) {
            ArrayList<circos_data> cd_array = Teltevio.input_data.get(filename);
            // Files with no elements are skipped, which also protects the cd_array.get(0) type
            // checks below.
            if (cd_array == null || cd_array.isEmpty()) {
                continue;
            }
           
            // A cytogenetic file is drawn as a whole because band angles depend on the sorted
            // order of all its bands. Its cytogenetic elements then match no branch of the
            // per-element chain below.
            if (cd_array.get(0).getClass().getName().equals("teltevio.circosCytogenetic")) {
                drawCytogentic(g2D, ratio, center_x, center_y, cd_array);
            }

            // Dispatch compares exact class names, so an instance of a subclass of these types
            // matches no branch and is not drawn.
            for (circos_data cd : cd_array) {
                if (cd.getClass().getName().equals("teltevio.circosWiggle")) {
                    drawWiggle(g2D, ratio, center_x, center_y, (circosWiggle) cd);
                } else        
                if (cd.getClass().getName().equals("teltevio.circosBridge")) {
                    drawBridge(g2D, ratio, center_x, center_y, (circosBridge) cd);
                } else
                if (cd.getClass().getName().equals("teltevio.circosArc")) {
                    drawArc(g2D, ratio, center_x, center_y, (circosArc) cd);
                } else
                if (cd.getClass().getName().equals("teltevio.circosText")) {
                    drawText(g2D, ratio, center_x, center_y, (circosText) cd);
                } else
                 if (cd.getClass().getName().equals("teltevio.circosRing")) {
                    drawRing(g2D, ratio, center_x, center_y, (circosRing) cd);
                } else
                 if (cd.getClass().getName().equals("teltevio.connection_2_points")) {
                    drawConnection_2_points(g2D, ratio, center_x, center_y, (connection_2_points) cd);
                } else
                 if (cd.getClass().getName().equals("teltevio.circosLabel")) {
                    drawLabel(g2D, ratio, center_x, center_y, (circosLabel) cd);
                } 
            }

            // Wiggle and bridge files get a black circosRing at the first element's Radius. It is
            // drawn after the elements, so it lies over them.
            if (cd_array.get(0).getClass().getName().equals("teltevio.circosWiggle")
                || cd_array.get(0).getClass().getName().equals("teltevio.circosBridge")) {
                int Radius = cd_array.get(0).Radius;
                drawRing(g2D,ratio, center_x, center_y, new circosRing(Radius, Color.black, 1));
            }
        }


        // This sort is required: contains() binary-searches this list with the same comparator.
        Collections.sort(mouse_over, new cmp_mouseover());
        System.out.println("finish drawing");
    }

    private void drawCytogentic(Graphics2D g, double ratio, int x_org, int y_org, ArrayList<circos_data> cyto) {
        // Angle where the current chromosome begins. It moves to the previous band's end each time
        // the chromosome name changes.
        double accumulate_theta = 0;
        // Bands are laid in chromosome order, then by start, whatever the order of the file.
        Collections.sort(cyto, new chrStart_cmp());
        circosCytogenetic cy = (circosCytogenetic) cyto.get(0);
        String pre_chr = cy.chr;
        // Only stop positions are read. Each band runs from the previous band's end to its own
        // stop, so gaps between bands close up and start values never matter.
        double len = (double) cy.stop/Teltevio.whole_genome_nt;
        double theta1 = 0;
        double theta2 = len*360 + accumulate_theta;
        // Stain degrees are scaled so the largest maps to 255, using integer division. With a
        // maximum of 100, a stain of 50 gives grey level 127.
        int biggest_stain_degree = 0;
        for (int i=0; i<cyto.size(); i++) {
            cy = (circosCytogenetic) cyto.get(i);
            if (biggest_stain_degree < cy.stain_degree) {
                biggest_stain_degree = cy.stain_degree;
            }
        }
        // the first band is drawn with its own stain degree
        cy = (circosCytogenetic) cyto.get(0);
        // The first band is handled outside the loop because its start angle is fixed at 0 and its
        // chromosome seeds pre_chr.
        int grey_degree = cy.stain_degree*255/biggest_stain_degree;
        Color color = new Color(grey_degree, grey_degree, grey_degree);
        drawWiggle(g, ratio, x_org, y_org, cy.Radius, (float)(360 - theta2), (float)(360 - theta1), band_height, Color.black, color, true);
        for (int i=1; i<cyto.size(); i++) {
            cy = (circosCytogenetic) cyto.get(i);
            theta1 = theta2;
            if (! cy.chr.equals(pre_chr)) {
                // start of new chr
                pre_chr = cy.chr;
                // In a 1000-nt genome, chr1 bands stopping at 100 and 250 cover 0–36 and 36–90
                // degrees. A following chr2 band stopping at 50 is offset by 90 and covers 90–108.
                accumulate_theta = theta2;
            }
            theta2 = 360.0*cy.stop/Teltevio.whole_genome_nt + accumulate_theta;
            grey_degree = cy.stain_degree*255/biggest_stain_degree;
            color = new Color(grey_degree, grey_degree, grey_degree);
            // Angles are passed as 360 - theta, the smaller first, so bands advance clockwise from
            // 3 o'clock, matching the chromosome scale.
            drawWiggle(g, ratio, x_org, y_org, cy.Radius,
                       (float)(360 - theta2), (float)(360 - theta1), band_height,
                       Color.black, color, true);
        }
    }


    private void drawLabel(Graphics2D g, double ratio, int x_org, int y_org, circosLabel label) {
        // draw line
        Color tmp = g.getColor();
        g.setColor(label.color);
        Stroke tmp_stroke = g.getStroke();
        // Stroke width is ratio cut to an integer, so ratio 2.7 gives width 2. Any ratio below 1
        // gives width 0, the thinnest line Java2D draws.
        g.setStroke(new BasicStroke((int)ratio));

        // The unscaled centre is kept for the text call, which applies ratio itself.
        int x_org_original = x_org;
        int y_org_original = y_org;
        x_org = (int)(x_org*ratio);
        y_org = (int)(y_org*ratio);

        double r = label.Radius;
        r*=ratio;
        // The leader has three segments. It runs radially along src_angle for the first eighth of
        // the radius change, slants over to des_angle at seven eighths, then runs radially to
        // des_Radius. With Radius 200 and des_Radius 280 the bends sit at 210 and 270.
        double x1 = x_org + r*Math.cos(label.src_angle*Math.PI/180.0);
        double y1 = y_org - r*Math.sin(label.src_angle*Math.PI/180.0);
        r = label.Radius + (int)((label.des_Radius-label.Radius)/8.0);
        r*=ratio;
        double x2 = x_org + r*Math.cos(label.src_angle*Math.PI/180.0);
        double y2 = y_org - r*Math.sin(label.src_angle*Math.PI/180.0);
        r = label.Radius + (label.des_Radius-label.Radius)*7/8;
        r*=ratio;
        double x3 = x_org + r*Math.cos(label.des_angle*Math.PI/180.0);
        double y3 = y_org - r*Math.sin(label.des_angle*Math.PI/180.0);
        r = label.des_Radius;
        r*=ratio;
        double x4 = x_org + r*Math.cos(label.des_angle*Math.PI/180.0);
        double y4 = y_org - r*Math.sin(label.des_angle*Math.PI/180.0);
        g.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
        g.drawLine((int)x2,(int)y2,(int)x3,(int)y3);
        g.drawLine((int)x3,(int)y3,(int)x4,(int)y4);
        // draw text
        circos_drawString_radio_new(g, ratio, label.str, label.des_Radius, x_org_original, y_org_original, label.des_angle, label.des_Radius>label.Radius);

        g.setStroke(tmp_stroke);
        g.setColor(tmp);
    }

    private void drawConnection_2_points(Graphics2D g, double ratio, int x_org, int y_org, connection_2_points connect_2_p) {
        // draw line
        Color tmp = g.getColor();
        g.setColor(connect_2_p.color);
        Stroke tmp_stroke = g.getStroke();
        g.setStroke(new BasicStroke((int)ratio));

        x_org = (int)(x_org*ratio);
        y_org = (int)(y_org*ratio);

        // This is the same three-segment leader as drawLabel, but with bends at one third and two
        // thirds of the radius change, and no text. With Radius 200 and des_Radius 290 the bends
        // sit at 230 and 260.
        double r = connect_2_p.Radius;
        r*=ratio;
        double x1 = x_org + r*Math.cos(connect_2_p.src_angle*Math.PI/180.0);
        double y1 = y_org - r*Math.sin(connect_2_p.src_angle*Math.PI/180.0);
        r = connect_2_p.Radius + (int)((connect_2_p.des_Radius-connect_2_p.Radius)/3.0);
        r*=ratio;
        double x2 = x_org + r*Math.cos(connect_2_p.src_angle*Math.PI/180.0);
        double y2 = y_org - r*Math.sin(connect_2_p.src_angle*Math.PI/180.0);
        r = connect_2_p.Radius + (connect_2_p.des_Radius-connect_2_p.Radius)*2/3;
        r*=ratio;
        double x3 = x_org + r*Math.cos(connect_2_p.des_angle*Math.PI/180.0);
        double y3 = y_org - r*Math.sin(connect_2_p.des_angle*Math.PI/180.0);
        r = connect_2_p.des_Radius;
        r*=ratio;
        double x4 = x_org + r*Math.cos(connect_2_p.des_angle*Math.PI/180.0);
        double y4 = y_org - r*Math.sin(connect_2_p.des_angle*Math.PI/180.0);
        g.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
        g.drawLine((int)x2,(int)y2,(int)x3,(int)y3);
        g.drawLine((int)x3,(int)y3,(int)x4,(int)y4);
        g.setStroke(tmp_stroke);
        g.setColor(tmp);
    }

    private void drawRing(Graphics2D g, double ratio, int x_org, int y_org, circosRing ring) {
        Color tmp = g.getColor();
        g.setColor(ring.color);
        Stroke tmp_stroke = g.getStroke();
        // The ring is one circle stroked with a pen ring.height wide, centred half a height
        // outside Radius so the band covers Radius to Radius+height. Radius 300 and height 10 at
        // ratio 2 give a 20-pixel pen on a 610-pixel circle, covering 600 to 620.
        g.setStroke(new BasicStroke((int)(ring.height*ratio)));
        int middle_radius = (int)(ratio*(ring.Radius + ring.height/2));
        x_org = (int)(x_org*ratio);
        y_org = (int)(y_org*ratio);
        g.drawOval(x_org-middle_radius, y_org-middle_radius, 2*middle_radius, 2*middle_radius);
        g.setStroke(tmp_stroke);
        g.setColor(tmp);
    }
    /**
     * Fills the ring as one polygon in unscaled coordinates: the inner circle counterclockwise in
     * 0.001-degree steps, then the outer circle back. Each point is added one step behind the one
     * just computed.
     */
    private void drawRing_slow(Graphics2D g, int x_org, int y_org, circosRing ring) {
        Color tmp = g.getColor();
        g.setColor(ring.color);
        Polygon s = new Polygon();
        int small_radius = ring.Radius;
        int x = (int) (x_org + small_radius * Math.cos(0));
        int y = (int) (y_org - small_radius * Math.sin(0));
        for (double i = 0; i <= 360; i += 0.001) {
            int x2 = (int) (x_org + small_radius * Math.cos(i / 180.0 * Math.PI));
            int y2 = (int) (y_org - small_radius * Math.sin(i / 180.0 * Math.PI));
            s.addPoint(x, y);
            x = x2;
            y = y2;
        }
        int radius1 = ring.Radius + ring.height;
        for (double i = 360; i >= 0; i -= 0.001) {
            double t = i / 360.0;
            int x2 = (int) (x_org + radius1 * Math.cos(2 * t * Math.PI));
            int y2 = (int) (y_org - radius1 * Math.sin(2 * t * Math.PI));
            s.addPoint(x, y);
            x = x2;
            y = y2;
        }
        s.addPoint(x, y);

        g.fillPolygon(s);
        g.drawPolygon(s);
        g.setColor(tmp);
       
    }

    private void drawText(Graphics2D g, double ratio, int x_org, int y_org, circosText text) {
        Color tmp = g.getColor();
        g.setColor(text.color);
        // EMMISION text runs radially outward from startAngle. CURVE text is laid tangentially.
        // NORAML text is drawn unrotated at startAngle. Each style scales the font by ratio.
        if (text.style == Style.EMMISION) {
            circos_drawString_radio_new(g,ratio,text.str,text.Radius,x_org,y_org,text.startAngle, true);
        } else if (text.style == Style.CURVE) {
            circos_drawString_flat(g,ratio,text.str,text.Radius,x_org,y_org,text.startAngle);
        } else if (text.style == Style.NORAML) {
            // The font is enlarged only for this call and restored right after, since
            // drawString_on_cycle takes no ratio; for the same reason the centre and radius are
            // scaled here.
            Font oldFont = g.getFont();
            g.setFont(oldFont.deriveFont((float)(oldFont.getSize()*ratio)));
            drawString_on_cycle(g,(int)(x_org*ratio),(int)(y_org*ratio),(int)(text.Radius*ratio),text.startAngle,text.str,text.color);
            g.setFont(oldFont);
        }
        g.setColor(tmp);
       
    }
    private void drawArc(Graphics2D g, double ratio, int x_org, int y_org, circosArc arc) {
        Color tmp = g.getColor();
        Stroke tmp_stroke = g.getStroke();
        // Unlike drawRing, the pen is centred on Radius itself, so the arc spreads height/2 to
        // each side of it. Arc2D takes start and extent in degrees counterclockwise from 3
        // o'clock, and a negative extent runs clockwise.
        g.setStroke(new BasicStroke((int)(arc.height*ratio)));
        g.setColor(arc.color);
        x_org = (int)(x_org*ratio);
        y_org = (int)(y_org*ratio);
        double R = arc.Radius*ratio;
        g.draw(new Arc2D.Double(x_org-R, y_org-R, 2.0*R, 2.0*R,
                                arc.range.startAngle, arc.range.arcAngle, Arc2D.OPEN));

        g.setStroke(tmp_stroke);
        g.setColor(tmp);
       
    }

    private void drawWiggle(Graphics2D g, double ratio, int x_org, int y_org, circosWiggle wiggle) {
       // The sector spans startAngle minus arcAngle up to startAngle. Radially it lies between
       // Radius+height1 and Radius+height2, in either order, since the band height passed on may
       // be negative.
       float theta1 = wiggle.range.startAngle - wiggle.range.arcAngle;
       float theta2 = wiggle.range.startAngle;
       drawWiggle(g,ratio,x_org,y_org,wiggle.Radius+wiggle.height1, theta1, theta2, wiggle.height2-wiggle.height1,
                  Color.black, wiggle.color, wiggle.filled);
       // create mouse_over
        int height1 = (int)(wiggle.height1*ratio);
        int height2 = (int)(wiggle.height2*ratio);
        System.out.println("wiggle.Radius=" + wiggle.Radius + " height1="+height1+" height2="+height2);
        // Bands more than 5 pixels thick get a hover region of their own extent. Thinner ones get
        // a region about 5 pixels wide around their middle, so they can still be pointed at.
        // Radius 300 with heights 10 and 12 at ratio 1 gives middle 311 and a region from 309 to
        // 314.
        if (Math.abs(height1-height2) > 5) {
            mouse_over.add(new mouseover_structure(wiggle.range.startAngle - wiggle.range.arcAngle, wiggle.range.arcAngle,
                                            (int)(wiggle.Radius*ratio)+height1, (int)(wiggle.Radius*ratio)+height2, wiggle.description));
        } else {
            int middle_height = (int)(ratio*wiggle.Radius) + (height1+height2)/2;
            mouse_over.add(new mouseover_structure(wiggle.range.startAngle - wiggle.range.arcAngle, wiggle.range.arcAngle,
                                            middle_height-2,middle_height+3 , wiggle.description));
        }

    }

    private void drawWiggle(Graphics2D g, double ratio, int x_org, int y_org, int radius, float theta1, float theta2, int wigHeight,
                            Color boundary_color, Color fill_color, boolean filled) {


        // Only the centre is scaled here; each radius is multiplied by ratio inside the point
        // formulas below.
        x_org = (int)(x_org*ratio);
        y_org = (int)(y_org*ratio);
        
        float[] x = new float[4]; 
        float[] y = new float[4];

        // The corners are the outer edge at theta2, the outer edge at theta1, the inner edge at
        // theta1, then the inner edge at theta2. With centre (400,400), radius 300, wigHeight 20,
        // theta2 100 and ratio 1, the first corner is about (344.4, 84.9).
        x[0] = x_org + (float)(radius+wigHeight)*(float)Math.cos(Math.toRadians(theta2))*(float)(ratio); 
        y[0] = y_org - (float)(radius+wigHeight)*(float)Math.sin(Math.toRadians(theta2))*(float)(ratio);
        x[1] = x_org + (float)(radius+wigHeight)*(float)Math.cos(Math.toRadians(theta1))*(float)(ratio); 
        y[1] = y_org - (float)(radius+wigHeight)*(float)Math.sin(Math.toRadians(theta1))*(float)(ratio);
        x[2] = x_org + (float)radius*(float)Math.cos(Math.toRadians(theta1))*(float)(ratio); 
        y[2] = y_org - (float)radius*(float)Math.sin(Math.toRadians(theta1))*(float)(ratio);
        x[3] = x_org + (float)radius*(float)Math.cos(Math.toRadians(theta2))*(float)(ratio); 
        y[3] = y_org - (float)radius*(float)Math.sin(Math.toRadians(theta2))*(float)(ratio);

        // This becomes the large-arc flag of the SVG-style arcTo calls below. It is set when the
        // sector spans more than 180 degrees; callers pass theta1 below theta2.
        boolean theta180 = (theta2 - theta1) > 180;

        ExtendedGeneralPath path = new ExtendedGeneralPath(GeneralPath.WIND_EVEN_ODD, 3);
        // The outline runs along the outer arc from theta2 to theta1 with the sweep flag set,
        // which is clockwise on screen. It then takes a straight edge inward, runs the inner arc
        // back counterclockwise, and closes. The rotation argument of both arcs has no effect
        // because their two radii are equal.
        path.moveTo(x[0], y[0]);
        float out_radius = (float)((radius+wigHeight)*ratio);
        path.arcTo(out_radius, out_radius, theta2-theta1, theta180, true, x[1], y[1]);
        path.lineTo(x[2], y[2]);
        float in_radius = (float)(radius*ratio);
        path.arcTo(in_radius, in_radius, theta2-theta1, theta180, false, x[3], y[3]);
        path.closePath();
        Color tmp = g.getColor();
        // The outline is drawn in boundary_color whether or not the sector is filled, and the
        // caller's colour is then restored.
        if (filled) {
            g.setColor(fill_color);
            g.fill(path);
        }
        g.setColor(boundary_color);
        g.draw(path);
        g.setColor(tmp);
    }

    private Polygon drawBridge(Graphics2D g, double ratio, int x_org, int y_org, circosBridge bridge) {
        x_org = (int) (x_org*ratio);
        y_org = (int) (y_org*ratio);
        int radius = (int) (bridge.Radius*ratio);
        // Each range occupies its startAngle minus arcAngle up to its startAngle.
        // startAngle1/arcAngle1 cover the outer span from range1's low end to range2's high end,
        // and startAngle2/arcAngle2 cover the gap between them. Range1 at 30 with arc 10 and
        // range2 at 100 with arc 20 give an outer span from 20 over 80 degrees and a gap from 30
        // over 50.
        double startAngle1 = bridge.range1.startAngle - bridge.range1.arcAngle;
        double startAngle2 = startAngle1 + bridge.range1.arcAngle;
        double arcAngle2 = (bridge.range2.startAngle - bridge.range2.arcAngle) - startAngle2;
        double arcAngle1 = arcAngle2 + bridge.range1.arcAngle + bridge.range2.arcAngle;
        String geneName = bridge.description;
        Color color = bridge.color;

        // add mouse_over
        int len1 = (int) (startAngle2 - startAngle1);
        // Hover regions are at least 5 degrees wide. Radially they run from 5 pixels inside to 3
        // pixels outside the scaled Radius.
        if (len1 < 5) {
            len1 = 5;
        }
        mouse_over.add(new mouseover_structure((int)startAngle1, len1, (int)(ratio * bridge.Radius) - 5,
                                       (int)(ratio * bridge.Radius) + 3, bridge.description));
        // The second hover region takes its width from range2.
        int len2 = (int) bridge.range2.arcAngle;
        if (len2 < 5) {
            len2 = 5;
        }
        mouse_over.add(new mouseover_structure((int)(startAngle2 + arcAngle2), len2, (int)(ratio * bridge.Radius) - 5,
                                       (int)(ratio * bridge.Radius) + 3, bridge.description));

        // Centre and radius are already scaled, so the overload below uses them as pixels.
        return drawBridge(g, ratio, x_org, y_org, radius,
                           startAngle1, arcAngle1,
                               startAngle2, arcAngle2, geneName, color);
       
    }


    private void draw_cycle(Graphics g, int radius) {
        g.drawOval(center_x - radius, center_y - radius, 2 * radius, 2 * radius);
    }

    /**
     * Returns the angle in whole degrees for a position. The sizes of the chromosomes before chr,
     * in chrSize's iteration order, are summed and the position added. With chr1 of 100 nt and
     * chr2 of 50 nt, chr2 position 30 gives 130/150·360 = 312. A chr not in the map counts every
     * chromosome before it.
     */
    private int pos2theta_degree(String chr, int pos) {
        int num_nt = 0;
        for (String chr1: Teltevio.chrSize.keySet()) {
            if (chr1.equals(chr)) {
                break;
            } else {
                num_nt += Teltevio.chrSize.get(chr1);
            }
        }
        return (int) ((((double)num_nt + pos)/ Teltevio.whole_genome_nt)*360);
    }
    /**
     * Besides the hit test, this sets the tooltip to the hover region containing the mouse that
     * starts nearest below its angle, or clears it when none does. It always returns the normal
     * JPanel result.
     */
    @Override
    public boolean contains(int x, int y) {
        // Mouse coordinates are zoomed pixels, so the centre is scaled by zoomRatio to match the
        // stored radii, which are in the same pixels.
        int org_x = (int)(center_x * Teltevio.zoomRatio);
        int org_y = (int)(center_y * Teltevio.zoomRatio);
        double r = Math.sqrt((org_y - y) * (org_y - y) + (x - org_x) * (x - org_x));
        // atan gives -90 to 90, and the three checks move the result into 0 to 360
        // counterclockwise from 3 o'clock. Up-left (dx -10, 10 up) gives -45+180 = 135, down-left
        // gives 45+180 = 225, and down-right gives -45+360 = 315. Straight above gives 90 and
        // straight below -90+360 = 270. At the exact centre the angle is NaN, and no region
        // matches.
        double angle = Math.atan((double) (org_y - y) / (x - org_x)) * 180 / Math.PI;
        if (x - org_x < 0 && org_y - y > 0) {
            angle += 180;
        }
        if (x - org_x < 0 && org_y - y <= 0) {
            angle += 180;
        }
        if (x - org_x >= 0 && org_y - y < 0) {
            angle += 360;
        }
        // The probe starts 2 degrees past the mouse angle, beyond cmp_mouseover's 1-degree
        // tolerance, so every region starting below the angle sorts before it. The list must
        // already be sorted by cmp_mouseover when this runs.
        int pos = Collections.binarySearch(mouse_over, new mouseover_structure((int)angle + 2, (int)angle, 0, 0, ""), new cmp_mouseover());
        int insertPos;
        if (pos < 0) {
            // When there is no exact match, this picks the entry just before the insertion point.
            // It can be -1, which skips the loop.
            insertPos = -pos - 2;
        } else {
            insertPos = pos;
        }
        // Regions of different tracks overlap, so the scan walks back to the first region and
        // takes the first that starts below the angle and whose angular and radial span contains
        // the point.
        while (insertPos >= 0) {
            if (mouse_over.get(insertPos).startAngle < angle
                && angle <= mouse_over.get(insertPos).startAngle + mouse_over.get(insertPos).arcAngle) {
                double r1 = mouse_over.get(insertPos).radius1;
                double r2 = mouse_over.get(insertPos).radius2;
                if (r >= r1 && r <= r2) {
                    setToolTipText(mouse_over.get(insertPos).text);
                    break;
                }
            }
            insertPos--;
        }
        // A break leaves insertPos at the match, so only an exhausted scan reaches this and clears
        // the tooltip.
        if (insertPos < 0) {
            setToolTipText(null);
        }
        return super.contains(x, y);
    }

    /**
     * The ranges are ordered by start fraction so the Range[] overload's ordering check passes;
     * equal starts put r2 first. The bridge is drawn at the scale radius Teltevio.radius.
     */
    private void drawGeneFusion(Graphics2D g, double ratio, String chr1, int loci_start1, String chr2, int loci_start2, int len, String geneName, Color color) {
        Range r1 = convert_range(chr1, loci_start1, len);
        Range r2 = convert_range(chr2, loci_start2, len);
        Range[] ranges = new Range[2];
        if (r1.start < r2.start) {
            ranges[0] = r1;
            ranges[1] = r2;
        } else {
            ranges[0] = r2;
            ranges[1] = r1;
        }
        drawBridge(g, ratio, center_x, center_y, Teltevio.radius, ranges, geneName, color);
    }


    /**
     * Turns a chromosome position and length into fractions of the genome, summing earlier
     * chromosome sizes, in chrSize's order, into a long. With chr1 of 100 nt and chr2 of 50 nt,
     * chr2 start 30 and length 15 give start 130/150 ≈ 0.867 and len 0.1.
     */
    private Range convert_range(String chr, int start, int len) {
        Range result = new Range();
        long num_nt = 0;
        for (String chr1: Teltevio.chrSize.keySet()) {
            if (chr1.equals(chr)) {
                break;
            } else {
                num_nt += Teltevio.chrSize.get(chr1);
            }
        }
        result.start = (double)(num_nt+start)/ Teltevio.whole_genome_nt;
        result.len = (double)(len) / Teltevio.whole_genome_nt;
        return result;
    }

    private void drawChrScale(Graphics2D g, double ratio) {
        // Chromosomes are laid clockwise from 3 o'clock in chrSize's iteration order. theta1 is
        // the previous chromosome's end, starting at 360, and theta2 is the new end. In a 150-nt
        // genome, chr1 of 100 nt spans 120 to 360 degrees and its name is drawn at 240.
        float theta1 = 360;
        float theta2 = 0;
        double accum_nt = 0;
        for (String chr: Teltevio.chrSize.keySet()) {
            accum_nt += Teltevio.chrSize.get(chr);
            theta2 = (float)(360 - accum_nt/ Teltevio.whole_genome_nt*360);
            drawWiggle(g, ratio, center_x, center_y, Teltevio.radius, theta2, theta1, band_height,
                       Color.BLACK, Color.lightGray, true);
            boolean outer = true;
            // Every "chr" substring is removed from the name. The name starts half a band outside
            // the ring, at radius plus 1.5 band heights, and runs outward.
            circos_drawString_radio_new(g,ratio, chr.replace("chr", ""), Teltevio.radius + 3.0 * band_height / 2.0,
                                      center_x,center_y,(theta1+theta2)/2,outer);
            theta1 = theta2;
        }
    }

    /**
     * Lays text along the radius, starting at Radius and running outward, or ending at Radius when
     * outer is false.
     */
    void circos_drawString_radio_new(Graphics2D g, double ratio, String str, double Radius, int center_x, int center_y, double angle, boolean outer) {
        double angle_PI = angle / 180.0 * Math.PI;
        Font oldFont = g.getFont();
        Font font = g.getFont();
        Font biggerFont = font.deriveFont((float)(g.getFont().getSize() * ratio));
        
        // Width and ascent are measured with the unscaled font because every offset here stays in
        // unzoomed units until the multiply by ratio below.
        int str_len = g.getFontMetrics().stringWidth(str);

        if(!outer) { // inner text: move the start point inwards by str_len
            Radius -= str_len;
        }
        int font_height = g.getFontMetrics().getAscent();
        double offset_x = center_x + Radius*Math.cos(angle_PI);
        double offset_y = center_y - Radius*Math.sin(angle_PI);

        double rotate_angle = -angle_PI;
        // On the left half the text is turned by 180 minus angle instead, so it reads left to
        // right. Its start is pulled back by its width, which keeps it running from Radius
        // outward. At angle 180 the text starts Radius plus its width left of the centre and ends
        // at Radius.
        if(angle>90 && angle<270) {
            rotate_angle = Math.PI - angle_PI;
            offset_x -= str_len * Math.cos(rotate_angle);
            offset_y -= str_len * Math.sin(rotate_angle);
        }
        // for string center alignment
        offset_x += font_height/2.0 * Math.sin(-rotate_angle);
        offset_y += font_height/2.0 * Math.cos(-rotate_angle);
        offset_x *= ratio;
        offset_y *= ratio;

        // The font carries both the rotation and the translation to the start point, so drawString
        // at the origin lands at the start point. biggerFont supplies the ratio for the size, and
        // the multiply above supplies it for the position.
        AffineTransform at = new AffineTransform(Math.cos(rotate_angle), Math.sin(rotate_angle),
                                                 -Math.sin(rotate_angle), Math.cos(rotate_angle),
                                                 offset_x, offset_y);
        Font rotatedFont = biggerFont.deriveFont(at);
        g.setFont(rotatedFont);

        g.drawString(str,0,0);
        g.setFont(oldFont); // revert back
        
    }

    void circos_drawString_radio_new1(Graphics2D g, double ratio, String str, double Radius, int center_x, int center_y, double angle, boolean outer) {
        double angle_PI = angle / 180.0 * Math.PI;
        Font oldFont = g.getFont();
        Font font = g.getFont();
        Font biggerFont = font.deriveFont((float)(g.getFont().getSize() * ratio));
        g.setFont(biggerFont);
        
        int str_len = g.getFontMetrics().stringWidth(str);
        int font_height = g.getFontMetrics().getHeight();

        // getting absolute location by Affine transform
        AffineTransform affineTransform1 = new AffineTransform();  // translate to origin location
        AffineTransform affineTransform2 = new AffineTransform(); // rotate transform
        AffineTransform affineTransform3 = new AffineTransform();  // translate to current location
        AffineTransform affineTransform4 = new AffineTransform();  // transform back to absolute location (original Transform)
        affineTransform1.translate(Radius, font_height/2.0);

        // setup new translate and rotate matrix
        AffineTransform affineTransform = new AffineTransform();
        if(angle>90 && angle<270) {
            affineTransform.translate((-Radius-str_len)*Math.cos(angle_PI), font_height/2.0 );
            affineTransform.rotate(Math.toRadians(angle), 0,0);
        } else {
            affineTransform2.rotate(-Math.toRadians(angle), 0, 0);
            affineTransform.translate(Radius, font_height/2.0 );
            affineTransform.rotate(-Math.toRadians(angle), 0, 0);
        }
        affineTransform3.translate(center_x*Math.cos(angle_PI)-center_y*Math.sin(angle_PI),
                                   -center_x*Math.sin(angle_PI)+center_y*Math.cos(angle_PI));

        affineTransform4.concatenate(affineTransform1);
        affineTransform4.concatenate(affineTransform2);
        affineTransform4.concatenate(affineTransform3);

        double[] ptSrc = new double[]  {Radius,font_height/2};
        double[] ptDst = new double[2];
                affineTransform.transform(ptSrc,0,ptDst,0,1);
                affineTransform.translate(center_x-Radius/Math.cos(angle_PI), center_y);
        Font rotatedFont = font.deriveFont(affineTransform4);
        g.setFont(rotatedFont);

        g.drawString(str,0,0);

        g.setFont(oldFont); // revert back
    }

    /**
     * Rotates the font and draws at the ratio-scaled point on the circle; on the left half the
     * font is turned by 180 minus angle so text reads left to right. R is shifted by the string
     * width so outer text covers Radius outward and inner text ends at Radius.
     */
    void circos_drawString_radio(Graphics2D g, double ratio, String str, double Radius, int center_x, int center_y, double angle, boolean outer) {
        Font oldFont = g.getFont();
        Font font = g.getFont();
        Font biggerFont = font.deriveFont((float)(g.getFont().getSize() * ratio));
        g.setFont(biggerFont);
        
        AffineTransform affineTransform = new AffineTransform();
        AffineTransform oldTransform = g.getTransform();
        double R = Radius;
        double delta_x = 0, delta_y = 0;
        int str_len = g.getFontMetrics().stringWidth(str);
        int font_height = g.getFontMetrics().getHeight();
        if(angle>90 && angle<270) {
            affineTransform.rotate(Math.PI-Math.toRadians(angle),0,0);// must rotate first
            if (outer) R += str_len;
        } else {
            affineTransform.rotate(-Math.toRadians(angle), 0, 0);
            if (! outer) R -= str_len;
        }
        Font rotatedFont = font.deriveFont(affineTransform);
        g.setFont(rotatedFont);
        double x = center_x + R*Math.cos(angle / 180.0 * Math.PI) + delta_x ;
        double y = center_y - R*Math.sin(angle / 180.0 * Math.PI) - delta_y ;
        // when drawing on screen, coordinate is zoom by ratio
        g.drawString(str, (int) (x*ratio), (int) (y *ratio));
        g.setFont(oldFont);
    }

    void circos_drawString_flat_wornt(Graphics2D g, double ratio, String str, int Radius, int center_x, int center_y, float angle) {
        double angle_PI = angle / 180.0 * Math.PI;
        Font oldFont = g.getFont();
        Font font = g.getFont();
        Font biggerFont = font.deriveFont((float)(g.getFont().getSize() * ratio));
        
        int str_len = g.getFontMetrics().stringWidth(str);
        int font_height = g.getFontMetrics().getAscent();
        double offset_x = center_x + Radius*Math.cos(angle_PI);
        double offset_y = center_y - Radius*Math.sin(angle_PI);

        double rotate_angle = -Math.PI/2 - angle_PI;
        if(angle>90 && angle<270) {
            rotate_angle = Math.PI/2 - angle_PI;
            offset_x -= str_len * Math.cos(rotate_angle);
            offset_y -= str_len * Math.sin(rotate_angle);
        }
        if(angle>270) {
            rotate_angle = Math.PI/2 - angle_PI;
        }
        
        offset_x += font_height/2.0 * Math.sin(-rotate_angle);
        offset_y += font_height/2.0 * Math.cos(-rotate_angle);
        offset_x *= ratio;
        offset_y *= ratio;

        AffineTransform at = new AffineTransform(Math.cos(rotate_angle), Math.sin(rotate_angle),
                                                 -Math.sin(rotate_angle), Math.cos(rotate_angle),
                                                 offset_x, offset_y);
        Font rotatedFont = biggerFont.deriveFont(at);
        g.setFont(rotatedFont);

        g.drawString(str,0,0);

        g.setFont(oldFont); // revert back
    }

    /**
     * Lays text tangentially, centred on angle. The font turns by 90 minus angle, and the start
     * point is (Radius, half the width) rotated by angle. At angle 90 the text is horizontal,
     * centred above the centre at Radius.
     */
    void circos_drawString_flat(Graphics2D g, double ratio, String str, int Radius, int center_x, int center_y, float angle) {
        Font oldFont = g.getFont();
        // The width is measured with the unscaled font and multiplied by ratio below, matching the
        // later font enlargement.
        int str_len = g.getFontMetrics().stringWidth(str);
        int str_height = g.getFontMetrics().getAscent()-g.getFontMetrics().getDescent();

        // draw string
        Font font = g.getFont();
        AffineTransform affineTransform;
        // On the lower half the (-1,-1) scale turns the font a further 180 degrees, so text stays
        // upright, as at angle 270 where the net turn is zero. The start point then moves to the
        // other tangential side and out by ascent minus descent, to make room for the glyph
        // height.
        if (angle > 180) {
            affineTransform = AffineTransform.getScaleInstance(-1, -1);
        } else {
            affineTransform = new AffineTransform();
        }
        affineTransform.rotate(-Math.toRadians(angle-90), 0, 0); // must rotate first
        Font rotatedFont = font.deriveFont(affineTransform);
        rotatedFont = rotatedFont.deriveFont((float)(g.getFont().getSize()*ratio));
        g.setFont(rotatedFont);
        double ang = Math.toRadians(angle);
        AffineTransform at = new AffineTransform(Math.cos(ang), Math.sin(ang),
                                                 -Math.sin(ang), Math.cos(ang),
                                                 0, 0);
        double[] ptSrc = new double[] {Radius*ratio,str_len*ratio/2};
        if (angle > 180) {
            ptSrc[0] = (Radius+str_height)*ratio;
            ptSrc[1] = -str_len*ratio/2;
        }
        double[] ptDst = new double[2];
        at.transform(ptSrc, 0, ptDst,0,1);
        g.drawString(str, (int) ((center_x) * ratio + ptDst[0]), (int) ((center_y) * ratio-ptDst[1]));
        g.setFont(oldFont); // revert back
    }

    private void drawChrScale_modified_in_mac(Graphics2D g) {
        double accum_nt = 0;
        double start_angle = 0;
        g.drawRect(Teltevio.corner_x - 10, Teltevio.corner_y - 10, 20, 20);
        g.drawLine(center_x, center_y - 10, center_x, center_y + 10);
        g.drawLine(center_x - 10, center_y, center_x + 10, center_y);
        g.drawRect(center_x - 10, center_y - 10, 20, 20);
        int rec_no =0;
        for (String chr: Teltevio.chrSize.keySet()) {
            double increase_angle = ((double)Teltevio.chrSize.get(chr) / Teltevio.whole_genome_nt) * 360;
            drawString_on_cycle(g, center_x, center_y, Teltevio.radius + band_height / 2, start_angle+increase_angle / 2.0, chr.replace("chr", ""), Color.red);
            if (rec_no != 0) {
                g.drawArc(center_x - Teltevio.radius, center_y - Teltevio.radius, Teltevio.radius * 2, Teltevio.radius * 2, (int) (start_angle), (int) (start_angle + increase_angle));
                g.drawArc(center_x - Teltevio.radius + band_height, center_y - Teltevio.radius + band_height, (Teltevio.radius - band_height) * 2, (Teltevio.radius - band_height) * 2, (int) (start_angle), (int) (start_angle + increase_angle));
            }
            g.setColor(Color.red);
            int x1 = center_x + (int) ((Teltevio.radius - band_height) * Math.cos(start_angle * Math.PI / 180.0));
            int y1 = center_y - (int) ((Teltevio.radius - band_height) * Math.sin(start_angle * Math.PI / 180.0));
            int x2 = center_x + (int) ((Teltevio.radius) * Math.cos(start_angle * Math.PI / 180.0));
            int y2 = center_y - (int) ((Teltevio.radius) * Math.sin(start_angle * Math.PI / 180.0));
            g.drawLine(x1,y1,x2,y2);
            start_angle += increase_angle;
            g.setColor(Color.green);
            x1 = center_x + (int) ((Teltevio.radius - band_height) * Math.cos(start_angle * Math.PI / 180.0));
            y1 = center_y - (int) ((Teltevio.radius - band_height) * Math.sin(start_angle * Math.PI / 180.0));
            x2 = center_x + (int) ((Teltevio.radius) * Math.cos(start_angle * Math.PI / 180.0));
            y2 = center_y - (int) ((Teltevio.radius) * Math.sin(start_angle * Math.PI / 180.0));
            g.drawLine(x1,y1,x2,y2);
            ++rec_no;
        }

    }


    /**
     * Requires exactly two ranges, ordered by start and not overlapping; any breach prints a
     * message and returns null without drawing. Ranges that just touch pass and give a zero-degree
     * gap.
     */
    private Polygon drawBridge(Graphics2D g, double ratio, int x_org, int y_org, int radius, Range[] ranges, String geneName, Color color) {
        if (ranges.length != 2) {
            System.out.println("ranges needs 2 and only 2 elements");
            return null;
        }
        if (ranges[0].start > ranges[1].start) {
            System.out.println("the first one should smaller than second one");
            return null;
        }
        if (ranges[0].start + ranges[0].len > ranges[1].start) {
            System.out.println("two ranges should not overlapped" + "ranges[0].start=" + ranges[0].start + "+" + "ranges[0].len="+ranges[0].len+">ranges[1].start=" + ranges[1].start);
            return null;
        }

        // Fractions become degrees. Ranges at 0.1 (len 0.05) and 0.5 (len 0.1) give an outer span
        // from 36 over 180 degrees and a gap from 54 over 126.
        double startAngle1 = ranges[0].start * 360;
        double arcAngle1 = (ranges[1].start + ranges[1].len - ranges[0].start) * 360;
        double startAngle2 = (ranges[0].start + ranges[0].len) * 360;
        double arcAngle2 = (ranges[1].start - (ranges[0].start + ranges[0].len)) * 360;
        return drawBridge(g, ratio, x_org, y_org, radius, startAngle1, arcAngle1, startAngle2, arcAngle2, geneName, color);
    }

    /**
     * Adds the point only when it lies more than 2 pixels from the last added point in x or y,
     * which thins the thousand-step traces. previous_point moves only when a point is added.
     */
    private void add_polgon(Polygon boundry, double[] current_point, double[] previous_point) {
        if (Math.abs(current_point[1] - previous_point[1]) > 2 || Math.abs(current_point[0] - previous_point[0]) > 2) {
            boundry.addPoint((int) current_point[0], (int) current_point[1]);
            previous_point[0] = current_point[0];
            previous_point[1] = current_point[1];
        }
    }

    /**
     * The polygon outlines a ribbon. It walks the first range's arc from its high end down, then a
     * parabola bowing toward the centre from the outer span's start to its end. It then walks the
     * second range's arc from its high end down, and a second parabola back across the gap to the
     * first range, closing at first_p.
     */
    private Polygon drawBridge(Graphics2D g, double ratio, int x_org, int y_org, int radius, double startAngle1, double arcAngle1, double startAngle2, double arcAngle2,
                               String geneName, Color color) {
       
        AffineTransform transformer = new AffineTransform();
        transformer.translate(x_org, y_org);
        Polygon boundry = new Polygon();
        // Each arc is sampled in a thousand steps; a span under about 1e-4 degrees is reduced to
        // its single edge point.
        double step = (startAngle2 - startAngle1) / 1000.0;
        // Both start at (-10,-10). For previous_point this keeps add_polgon from rejecting the
        // first point on the panel, and for first_p a negative x marks that no point has been
        // captured yet.
        double[] previous_point = {-10, -10};
        double[] first_p = {-10, -10};
        if (step < 1e-7) {
            double[] ptSrc = {radius * Math.cos(startAngle2 * Math.PI / 180.0), -radius * Math.sin(startAngle2 * Math.PI / 180.0)};
            double[] ptDst = new double[2];
            transformer.transform(ptSrc, 0, ptDst, 0, 1);
            add_polgon(boundry, ptDst, previous_point);
            first_p[0] = ptDst[0];
            first_p[1] = ptDst[1];

        } else {
            for (double angle = startAngle2 - 2 * step; angle > startAngle1 + 2 * step; angle -= step) {
                double theta = angle * Math.PI / 180.0;
                double[] ptSrc = {radius * Math.cos(theta), -radius * Math.sin(theta)};
                double[] ptDst = new double[2];
                transformer.transform(ptSrc, 0, ptDst, 0, 1);
                add_polgon(boundry, ptDst, previous_point);
                if (first_p[0] < 0) {
                    first_p[0] = ptDst[0];
                    first_p[1] = ptDst[1];
                }

            }
        }

        // draw Big curve
        drawBigCurve(g, x_org, y_org, radius, startAngle1, arcAngle1, boundry, previous_point);

        step = (startAngle1 + arcAngle1 - (startAngle2 + arcAngle2))/1000.0;
        if (step < 1e-7) {
            double start_theta = (startAngle1 + arcAngle1) * Math.PI / 180.0;
            double[] ptSrc = {radius * Math.cos(start_theta), -radius * Math.sin(start_theta)};
            double[] ptDst = new double[2];
            transformer.transform(ptSrc, 0, ptDst, 0, 1);
            add_polgon(boundry, ptDst, previous_point);
        } else {
            for (double angle = startAngle1 + arcAngle1 + 2 * step; angle > startAngle2 + arcAngle2 + 2 * step; angle -= step) {
                double theta = angle * Math.PI / 180.0;
                double[] ptSrc = {radius * Math.cos(theta), -radius * Math.sin(theta)};
                double[] ptDst = new double[2];
                transformer.transform(ptSrc, 0, ptDst, 0, 1);
                add_polgon(boundry, ptDst, previous_point);
            }
        }

        // draw Small curve
        drawSmallCurve(g, x_org, y_org, radius, startAngle2, arcAngle2, boundry, previous_point, first_p);
        // The polygon is closed back at its first arc point, then filled and outlined in the
        // bridge colour.
        boundry.addPoint((int) first_p[0], (int) first_p[1]);
        g.setColor(color);
        g.fillPolygon(boundry);
        Stroke tmp_stroke = g.getStroke();
        g.setStroke(new BasicStroke((int) ratio));
        g.drawPolygon(boundry);
        g.setStroke(tmp_stroke);
        return boundry;
    }

    private void drawBigCurve(Graphics g, int x_org, int y_org, int radius, double startAngle, double arcAngle, Polygon boundry, double[] previous_point) {
        double width  = radius * Math.sin(arcAngle / 360.0 * Math.PI);
        double dist =    radius * Math.cos(arcAngle / 360.0 * Math.PI);
        double c = dist * bend_degree / 3.0;

        AffineTransform transformer = new AffineTransform();
        transformer.translate(x_org, y_org);
        double middle_angle = (startAngle + (arcAngle / 2.0));
        transformer.rotate((270.0 - middle_angle) * Math.PI / 180.0);

        // The frame is rotated so +y points to the middle of the span and +x toward increasing
        // angle. The chord ends are (±width, dist), and y = dist - (a·x² + c) passes through both
        // ends with its apex c nearer the centre. A 180-degree span gives dist 0 and c 0, a
        // straight line through the centre; a 60-degree span at radius 300 gives width 150, dist
        // 259.8 and apex 86.6.
        double a = -c / (width * width);
        double step = 2 * width / 1000.0;

        if (step < 1e-7) {
            double[][] tripple_ptSrc = {
                    {0,
                        dist},
                    {0,
                            dist - 2 * c},
                    {0,
                            dist}};
            for (int i = 0; i < 3; i++) {
                double[] ptDst = new double[2];
                transformer.transform(tripple_ptSrc[i], 0, ptDst, 0, 1);
            }

        } else {
            // x runs from -width to width, so points follow increasing angle. Two steps are left
            // off at each end, where the range arcs join.
            for (double x = -width + 2 * step; x < width - 2 * step; x += step) {
                double y = dist - (a * x * x + c);
                double[] ptSrc = {x, y};
                double[] ptDst = new double[2];
                transformer.transform(ptSrc, 0, ptDst, 0, 1);
                add_polgon(boundry, ptDst, previous_point);
            }
        }
    }

    private void drawSmallCurve(Graphics g, int x_org, int y_org, int radius, double startAngle, double arcAngle, Polygon boundry, double[] previous_point, double[] first_p) {
        double width  = radius * Math.sin(arcAngle / 360.0 * Math.PI);
        double dist =    radius * Math.cos(arcAngle / 360.0 * Math.PI);//dist is not middle point dist, but the top of triangle point distance
        double c = dist * bend_degree / 3.0;

        AffineTransform transformer = new AffineTransform();
        transformer.translate(x_org, y_org);
        double middle_angle = (startAngle + (arcAngle / 2.0));
        transformer.rotate((270.0 - middle_angle) * Math.PI / 180.0);

        double a = -c / (width * width);
        double step = 2 * width / 1000.0;

        if (step < 1e-7) {
            double[][] tripple_ptSrc = {
                    {0,
                            dist},
                    {0,  dist - 2 * c},
                    {0, dist}};
            for (int i = 0; i < 3; i++) {
                double[] ptDst = new double[2];
                transformer.transform(tripple_ptSrc[i],0,ptDst,0,1);
                add_polgon(boundry, ptDst, previous_point);

            }
        } else {
            // x runs from width down to -width, so this curve runs from the gap's high end back
            // toward the first range, the opposite way to drawBigCurve.
            for (double x = width - 2 * step; x > -width + 3 * step; x -= step) {
                double y = dist - (a * x * x + c);
                double[] ptSrc = {x, y};
                double[] ptDst = new double[2];
                transformer.transform(ptSrc, 0, ptDst, 0, 1);
                if (Math.abs(first_p[1] - y) > 2 || Math.abs(first_p[0] - x) > 2) {
                    add_polgon(boundry, ptDst, previous_point);
                }
            }
        }
    }

    /**
     * Places the string near the point at theta on the circle, shifted by its width times |cos|
     * and its ascent times |sin|, less fixed pixel margins, and sets the colour to black
     * afterwards. At theta 0 the x shift is the width minus 7, so the text ends 7 pixels beyond
     * the point.
     */
    private void drawString_on_cycle(Graphics2D g, int x_org, int y_org, int radius, double theta, String str, Color color) {
        g.setColor(color);
        int chr_string_width = g.getFontMetrics().stringWidth(str);
        int chr_string_height = g.getFontMetrics().getAscent();
                // pix loss due to discret raster matrix 
        int x_offset_str = Math.abs((int)(chr_string_width*Math.cos(theta*Math.PI/180.0)))-7;
        int y_offset_str = Math.abs((int)(chr_string_height*Math.sin(theta*Math.PI/180.0)))-5;
        g.drawString(str, (int)(x_org + radius*Math.cos(theta*Math.PI/180.0))-x_offset_str,
                          (int)(y_org - radius*Math.sin(theta*Math.PI/180.0))+y_offset_str);
        g.setColor(Color.black);
    }

    private void drawString(Graphics2D g, int x_org, int y_org, int radius, double theta, String str, Color color) {
        // theta is a fraction of a turn, turned into whole degrees and then folded toward
        // -180..180, so 0.75 gives 270 and then -90.
        int Angle = (int) (theta*360);
        g.setColor(color);
        // in scope -180~+180
        Angle = (Angle + 180) % 360 -180;

        // The graphics is translated and rotated, the text drawn, and each step undone in reverse
        // order. On the left half the rotation is 180 minus the angle and the text is drawn ending
        // at the radius, so it reads left to right.
        g.translate(x_org, y_org);
        if (Angle <= 90 && Angle >= -90) {
            g.rotate(-Math.PI * Angle / 180.0);
            g.translate(radius, 0);
            g.drawString(str, 0, 0);
            g.translate(-radius, 0);
            g.rotate(Math.PI * Angle / 180.0);
        } else {
            g.rotate(Math.PI - Math.PI * Angle / 180.0);
            g.translate(-radius, g.getFontMetrics().getAscent()/2);
            g.drawString(str, -g.getFontMetrics().stringWidth(str), 0);
            g.translate(radius, -g.getFontMetrics().getAscent()/2);
            g.rotate(-(Math.PI - Math.PI * Angle / 180.0));
        }
        g.setColor(Color.black);
        g.translate(-x_org, -y_org);
    }

    private boolean on_line(int x1, int y1, int x2, int y2, int x, int y) {
        if ((x - x1) * (x - x1) + (y - y1) * (y - y1) + (x - x2) * (x - x2) + (y - y2) * (y - y2) == (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)) {
            return true;
        } else {
            return false;
        }
    }

    private void drawWiggle_wrong(Graphics2D g, int x_org, int y_org, int radius, int theta1, int theta2, int wigHeight,
                                  Color boundary_color, Color fill_color) {
        Color tmp_color = g.getColor();
        Stroke tmp = g.getStroke();
        g.setColor(Color.red);
        g.setStroke(new BasicStroke(wigHeight));
        int middle_R = radius + wigHeight / 2;
        // shorten the arc by the angle the stroke width takes at both ends
        double extra_angle = 180*wigHeight/(Math.PI*middle_R);
        // With wigHeight 20 and middle_R 300 the trim is about 3.82 degrees, 1.91 at each end.
        // This matches BasicStroke's default square caps, which extend each end by half the pen
        // width.
        double adjust_start = theta1 + extra_angle/2.0;
        double len = theta2 - theta1 - extra_angle;
        g.draw(new Arc2D.Double( x_org-middle_R, y_org-middle_R, 2.0*middle_R, 2.0*middle_R,
                                 adjust_start, len, Arc2D.OPEN));
        g.setStroke(tmp);
        g.setColor(tmp_color);

    }


    /**
     * Traces the inner arc from theta1 to theta2, then the outer arc back, in steps of 1/radius
     * degrees, so the point count grows with the radius; radius 300 steps by 1/300 degree. Each
     * point is added one step behind the one computed.
     */
    private void drawWiggle_slow(Graphics2D g, int x_org, int y_org, int radius, int theta1, int theta2, int wigHeight,
                                 Color boundary_color, Color fill_color) {
        Polygon s = new Polygon();
        int small_radius = radius;
        int x = (int) (x_org + small_radius * Math.cos(theta1/180.0*Math.PI));
        int y = (int) (y_org - small_radius * Math.sin(theta1/180.0*Math.PI));
        double step = 1.0/small_radius;
        for (double i = theta1; i <= theta2; i += step) {
            int x2 = (int) (x_org + small_radius * Math.cos(i / 180.0 * Math.PI));
            int y2 = (int) (y_org - small_radius * Math.sin(i / 180.0 * Math.PI));
            s.addPoint(x, y);
            x = x2;
            y = y2;
        }
        int radius1 = radius + wigHeight;
        step = 1.0/radius1;
        for (double i = theta2; i >= theta1; i -= step) {
            double t = i / 360.0;
            int x2 = (int) (x_org + radius1 * Math.cos(2 * t * Math.PI));
            int y2 = (int) (y_org - radius1 * Math.sin(2 * t * Math.PI));
            s.addPoint(x, y);
            x = x2;
            y = y2;
        }
        s.addPoint(x, y);
        g.setColor(fill_color);
        g.fillPolygon(s);
        g.setColor(boundary_color);
        g.drawPolygon(s);
    }

    /**
     * Uses the same polygon trace as drawWiggle_slow, but the span comes from range fractions
     * times 360 and the steps are 0.01 degrees. The polygon is filled in color and outlined in
     * black.
     */
    private void drawWiggle_old(Graphics g, int x_org, int y_org, int radius, Range r, int wigHeight, Color color) {
        double startAngle = r.start*360;
        double arcAngle = r.len*360;
        Polygon s = new Polygon();
        int x = (int) (x_org + radius * Math.cos(startAngle/180.0*Math.PI));
        int y = (int) (y_org - radius * Math.sin(startAngle/180.0*Math.PI));
        for (double i = startAngle; i <= startAngle + arcAngle; i += 0.01) {
            int x2 = (int) (x_org + radius * Math.cos(i / 180.0 * Math.PI));
            int y2 = (int) (y_org - radius * Math.sin(i / 180.0 * Math.PI));
            s.addPoint(x, y);
            x = x2;
            y = y2;
        }
        int radius1 = radius + wigHeight;
        for (double i = startAngle + arcAngle; i >= startAngle; i -= 0.01) {
            double t = i / 360.0;
            int x2 = (int) (x_org + radius1 * Math.cos(2 * t * Math.PI));
            int y2 = (int) (y_org - radius1 * Math.sin(2 * t * Math.PI));
            s.addPoint(x, y);
            x = x2;
            y = y2;
        }
        s.addPoint(x, y);
        g.setColor(color);
        g.fillPolygon(s);
        g.setColor(Color.BLACK);
        g.drawPolygon(s);

    }
}

/*
 * Downloads high-score entries over HTTP while being constructed and shows them one page at a time
 * as a striped table. loadScores fills entries from the stream, initLayout measures the widest
 * value of each field to place the columns and then draws the first page by calling keyReleased
 * with the code 1000, and each keyReleased redraws an off-screen buffer that paint only copies to
 * the screen. If the connection cannot be opened, a maintenance form is shown instead.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;

public final class HighScoreCanvas
extends Canvas {
    public boolean loaded = false;
    public BrickSmash midlet;
    public Form errorForm = null;
    /**
     * Page number; it starts at -1 so the first simulated down press from initLayout lands on page
     * 0.
     */
    public int scrollIndex = -1;
    public int first;
    public Font font = null;
    public int lineHeight = 0;
    /**
     * Rows per page: screen height over line height, minus 4, so a height of 200 with 14-pixel
     * lines gives 14 - 4 = 10.
     */
    public int lines = 0;
    public Vector entries = new Vector();
    public Image buffer;
    public Graphics bufferGraphics;
    public int lastWidth = 0;
    public int middleWidth = 0;
    public int firstWidth = 0;
    public int indexWidth = 0;

    public HighScoreCanvas(BrickSmash brickSmash) {
        this.first = 0;
        this.midlet = brickSmash;
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.lineHeight = this.font.getHeight();
        this.lines = this.getHeight() / this.lineHeight;
        this.lines -= 4;
        this.buffer = Image.createImage(this.getWidth(), this.getHeight());
        this.bufferGraphics = this.buffer.getGraphics();
        this.bufferGraphics.setFont(this.font);
        this.bufferGraphics.setColor(32, 32, 32);
        this.bufferGraphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        this.setTicker(new Ticker("High Scores - Press 8 to scroll down, 2 to scroll up"));
        this.addCommand(brickSmash.backCommand);
        this.setCommandListener(brickSmash);
        System.out.println("lines:" + this.lines + " (" + this.lineHeight + "/" + this.getHeight() + ")");
        this.initLayout();
    }

    public final void keyPressed(int n) {
    }

    /**
     * The code 1000 counts as a down step without asking getGameAction, and up is refused on page
     * 0. The page's first row is scrollIndex times lines, so page 2 of 10-row pages starts at
     * entry 20. A page starting past the last entry is not drawn and the step is undone, keeping
     * scrollIndex on the last page.
     */
    public final void keyReleased(int keyCode) {
        int direction = 0;
        if ((keyCode == KEY_NUM2 || keyCode != 1000 && this.getGameAction(keyCode) == UP) && this.scrollIndex != 0) {
            this.scrollIndex = this.scrollIndex - 1;
            direction = 1;
        }
        if (keyCode == KEY_NUM8 || keyCode == 1000 || this.getGameAction(keyCode) == DOWN) {
            this.scrollIndex = this.scrollIndex + 1;
            direction = 2;
        }
        this.first = this.scrollIndex * this.lines;
        System.out.println("start=" + this.first);
        if (this.first < this.entries.size()) {
            int y = 0;
            this.bufferGraphics.setColor(32, 32, 32);
            this.bufferGraphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            this.bufferGraphics.setColor(222, 222, 100);
            int row = this.first;
            while (row < this.first + this.lines) {
                // Reading past the end of entries, or an entry missing its separators, throws and
                // ends the page early.
                try {
                    // Each entry holds three fields separated by 0x1D
                    String entry = this.entries.elementAt(row).toString();
                    String firstField = entry.substring(0, entry.indexOf('\u001d'));
                    String middleField = entry.substring(entry.indexOf('\u001d') + 1, entry.lastIndexOf('\u001d'));
                    String lastField = entry.substring(entry.lastIndexOf('\u001d') + 1, entry.length());
                    if (row % 2 == 0) {
                        this.bufferGraphics.setColor(60, 60, 60);
                    } else {
                        this.bufferGraphics.setColor(80, 80, 80);
                    }
                    this.bufferGraphics.fillRect(0, y, this.getWidth(), this.lineHeight + 1);
                    this.bufferGraphics.setColor(255, 255, 255);
                    // Row numbers are 1-based; the first field starts after indexWidth, while the
                    // middle and last fields are placed from the right edge using the widest
                    // measured values, so each column lines up.
                    this.bufferGraphics.drawString(String.valueOf(row + 1), 0, y, Graphics.TOP | Graphics.LEFT);
                    this.bufferGraphics.setColor(170, 170, 255);
                    this.bufferGraphics.drawString(firstField, this.indexWidth + 2, y, Graphics.TOP | Graphics.LEFT);
                    this.bufferGraphics.setColor(255, 255, 255);
                    this.bufferGraphics.drawString(middleField, this.getWidth() - this.lastWidth - 2 - this.middleWidth - 2, y, Graphics.TOP | Graphics.LEFT);
                    this.bufferGraphics.setColor(255, 255, 0);
                    this.bufferGraphics.drawString(lastField, this.getWidth() - this.lastWidth - 2, y, Graphics.TOP | Graphics.LEFT);
                    y += this.lineHeight + 1;
                    ++row;
                }
                catch (Exception e) {
                    break;
                }
            }
            this.repaint();
            return;
        }
        if (direction == 1) {
            this.scrollIndex = this.scrollIndex + 1;
        } else {
            if (direction != 2) return;
            this.scrollIndex = this.scrollIndex - 1;
        }
    }

    /**
     * indexWidth leaves room for three-digit row numbers; the field widths must be measured before
     * the first page is drawn.
     */
    private void initLayout() {
        this.loadScores();
        System.out.println("vec:" + this.entries.size());
        this.indexWidth = this.font.stringWidth("100");
        int n = 0;
        while (n < this.entries.size()) {
            String entry = this.entries.elementAt(n).toString();
            String firstField = entry.substring(0, entry.indexOf('\u001d'));
            String middleField = entry.substring(entry.indexOf('\u001d') + 1, entry.lastIndexOf('\u001d'));
            String lastField = entry.substring(entry.lastIndexOf('\u001d') + 1, entry.length());
            int n2 = this.font.stringWidth(lastField);
            if (n2 > this.lastWidth) {
                this.lastWidth = n2;
            }
            if ((n2 = this.font.stringWidth(middleField)) > this.middleWidth) {
                this.middleWidth = n2;
            }
            if ((n2 = this.font.stringWidth(firstField)) > this.firstWidth) {
                this.firstWidth = n2;
            }
            ++n;
        }
        this.keyReleased(1000);
        this.loaded = true;
    }

    /**
     * Each byte becomes one char, and an entry is stored only when byte 30 ends it, so text after
     * the last terminator is dropped.
     */
    private void loadScores() {
        InputStream stream = null;
        HttpConnection connection = null;
        try {
            String url = "http://game-server.example:20005/servlet/PostGame?highm=1";
            try {
                connection = (HttpConnection)Connector.open(url);
                stream = connection.openInputStream();
            }
            catch (Exception e) {
                this.errorForm = new Form("Server Maintenance");
                this.errorForm.append("The server is currently undergoing maintenance and will be up shortly. Please try again soon.");
                this.errorForm.addCommand(this.midlet.backCommand);
                this.errorForm.setCommandListener(this.midlet);
                Display.getDisplay(this.midlet).setCurrent(this.errorForm);
                // Set so the canvas counts as done even though no entries were read.
                this.loaded = true;
                return;
            }
            connection.getLength();
            // Entries are terminated by 0x1E
            String entry = "";
            int read;
            while ((read = stream.read()) != -1) {
                stream.available();
                if (read == 30) {
                    this.entries.addElement(entry);
                    entry = "";
                    continue;
                }
                entry = entry + (char)read;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                connection.close();
            }
            catch (Exception e) {}
        }
    }

    /**
     * All drawing happens in keyReleased; this only copies the finished buffer.
     */
    public final void paint(Graphics graphics) {
        graphics.drawImage(this.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Replacement for the outside Mosaic class: a window of rows x cols coloured blocks, with only
 * the members Diffusion calls.
 */
public class Mosaic {
    private static Color[][] colors;
    private static JFrame frame;
    private static JPanel panel;

    public static void open(int rows, int cols, int blockWidth, int blockHeight) {
        colors = new Color[rows][cols];
        panel = new JPanel() {
            protected void paintComponent(Graphics g) {
                for (int row = 0; row < rows; row++)
                    for (int col = 0; col < cols; col++) {
                        // Blocks not yet coloured are black.
                        g.setColor(colors[row][col] == null ? Color.BLACK : colors[row][col]);
                        g.fillRect(col * blockWidth, row * blockHeight, blockWidth, blockHeight);
                    }
            }
        };
        panel.setPreferredSize(new Dimension(cols * blockWidth, rows * blockHeight));
        frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setResizable(false);
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
    }

    public static void setTitle(String title) {
        frame.setTitle(title);
    }

    // Closing the window disposes it, so it is no longer displayable.
    public static boolean isOpen() {
        return frame.isDisplayable();
    }

    public static void delay(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void setColor(int row, int col, int red, int green, int blue) {
        colors[row][col] = new Color(red, green, blue);
        panel.repaint();
    }
}

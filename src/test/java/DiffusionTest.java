/*
 * Runs Diffusion.main on its own thread, with a security manager that records the System.exit
 * status and blocks the exit. It polls the first frame's title until the move count shown passes
 * Integer.MAX_VALUE, then closes the window and joins the thread. After checking for exit status
 * 0, it reads Diffusion's static fields by reflection and checks that the per-cell counts match
 * the atom positions and that the atoms spread.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.security.Permission;
import org.junit.Test;

public class DiffusionTest {
    /**
     * Written by checkExit on the main thread and read only after join.
     */
    private static Integer exitStatus;

    private static Object field(String name) throws Exception {
        Field f = Diffusion.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    @Test(timeout = 2400000)
    public void atomsDiffuseUntilTheWindowIsClosed() throws Exception {
        // main ends in System.exit, which must not end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                exitStatus = status;
                // The thread's catch swallows this, so the thread ends normally instead of the
                // JVM.
                throw new SecurityException("exit " + status);
            }
        });
        Thread main = new Thread(() -> {
            try {
                Diffusion.main(new String[0]);
            } catch (SecurityException e) {
            }
        });
        try {
            main.start();
            // Wait until the title counts more moves than the largest int (some minutes).
            Frame frame = null;
            // substring(10) drops the "Diffusion " prefix, e.g. "Diffusion 2147483648" gives
            // 2147483648, one above Integer.MAX_VALUE; String.valueOf covers a null title.
            while (frame == null || !String.valueOf(frame.getTitle()).matches("Diffusion \\d{10,}")
                    || Long.parseLong(frame.getTitle().substring(10)) <= Integer.MAX_VALUE) {
                Thread.sleep(100);
                if (Frame.getFrames().length > 0) frame = Frame.getFrames()[0];
            }
            // Mosaic disposes on close, so Mosaic.isOpen becomes false.
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            main.join();
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(Integer.valueOf(0), exitStatus);

        Point[] atomPos = (Point[]) field("atomPos");
        int[][] atomCount = (int[][]) field("atomCount");
        int[][] expected = new int[40][40];
        boolean border = false;
        for (Point p : atomPos) {
            assertTrue(p.x >= 0 && p.x < 40 && p.y >= 0 && p.y < 40);
            expected[p.x][p.y]++;
            // Becomes true once any atom sits in row or column 0 or 39.
            border |= p.x == 0 || p.x == 39 || p.y == 0 || p.y == 39;
        }
        assertEquals(10000, atomPos.length);
        assertArrayEquals(expected, atomCount);
        assertTrue(atomCount[20][20] < 10000);
        assertTrue(border);
    }
}

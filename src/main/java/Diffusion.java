import java.awt.Point;

/**
 * 2D Diffusion Model.
 */
public class Diffusion {
    private static final int ROWS = 40;
    private static final int COLS = 40;
    private static final int SIZE = 15;
    private static Point[] atomPos;
    private static int[][] atomCount;
    private static final int atoms = 10000;     // Number of atoms

    public static void main(String[] args) {
        // Initial condition
        atomPos = new Point[atoms];
        for (int i = 0; i < atoms; i++)
            atomPos[i] = new Point(ROWS / 2, COLS / 2);
        atomCount = new int[ROWS][COLS];
        // All atoms start in the centre cell, matching atomPos.
        atomCount[ROWS / 2][COLS / 2] = atoms;

        // Show the display window
        Mosaic.open(ROWS, COLS, SIZE, SIZE);
        Mosaic.setTitle("Diffusion");

        // Perform Monte Carlo evolution
        long step = 0;
        while (Mosaic.isOpen()) {

            // Monte Carlo move
            for (int i = 0; i < atoms; i++) {
                // Step counts single-atom moves, not full sweeps.
                moveAtom(i);

                // Show first 2000 steps slowly
                if (++step <= 2000) Mosaic.delay(5);

                // Update title
                if (step % 100000 == 0)
                    Mosaic.setTitle("Diffusion " + step);
            }
        }
        System.exit(0);
    }

    private static void moveAtom(int atomNumber) {

        // current position of the atom
        int oldRow = atomPos[atomNumber].x;
        int oldCol = atomPos[atomNumber].y;
        // New position starts at the old one, so a move off the grid leaves the atom in place and
        // the counts unchanged.
        int newRow = oldRow;
        int newCol = oldCol;

        // Math.random() is below 1, so this yields 0..11 and every value hits a case.
        switch ((int) (12 * Math.random())) {
            case 0:
            case 8:  // 1 in 6 chance of moving up
                newRow++;
                break;
            case 1:
            case 9:  // 1 in 6 chance of moving down
                newRow--;
                break;
            case 2:
            case 10:  // 1 in 6 chance of moving right
                newCol++;
                break;
            case 3:
            case 11:  // 1 in 6 chance of moving left
                newCol--;
                break;
            case 4:  // 1 in 12 chance of moving diagonally up and right
                newRow++;
                newCol++;
                break;
            case 5:  // 1 in 12 chance of moving diagonally up and left
                newRow++;
                newCol--;
                break;
            case 6:  // 1 in 12 chance of moving diagonally down and right
                newRow--;
                newCol++;
                break;
            case 7:  // 1 in 12 chance of moving diagonally down and left
                newRow--;
                newCol--;
                break;
        }

        // check if in array bounds
        if (newRow < 0 || newRow >= ROWS || newCol < 0 || newCol >= COLS) return;

        // update atoms array
        atomPos[atomNumber].x = newRow;
        // Point x holds the row and y the column.
        atomPos[atomNumber].y = newCol;
        // Old cell loses one and new cell gains one, so the counts always total atoms.
        atomCount[oldRow][oldCol]--;
        setColorLevel(oldRow, oldCol);
        atomCount[newRow][newCol]++;
        setColorLevel(newRow, newCol);
    }

    private static void setColorLevel(int row, int col) {
        int ct = atomCount[row][col];
        // Scales the count to 0..0xFFFF, then uses the high byte as red and the low byte as green.
        // For example, 5000 of 10000 atoms gives 32767 = 0x7FFF, so r=127 and g=255.
        ct = (int) ((ct / (atoms + 0.0)) * 0xFFFF);
        int r = (ct >> 8);
        int g = (ct & 0xFF);
        int b = 0;
        Mosaic.setColor(row, col, r, g, b);
    }
}
/******************************************************************************
 *  Compilation:  javac Diffusion.java
 *  Execution:    java Diffusion
 *  Dependencies: Mosaic.java
 *
 *  Monte Carlo simulation of 2D diffusion.
 *
 ******************************************************************************/

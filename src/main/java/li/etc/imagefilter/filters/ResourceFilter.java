package li.etc.imagefilter.filters;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A tone-curve filter read from a Photoshop .acv stream: a version and a curve count, then per curve
 * a point count and (output, input) pairs, all big-endian shorts in 0..255. The curves are RGB
 * composite, red, green, blue; each channel goes through its own curve, then the composite one.
 * Points are joined by a natural cubic spline. The stream is closed here.
 */
public class ResourceFilter extends BaseFilter {
    private final int[][] tables = new int[4][];

    public ResourceFilter(Context context, InputStream inputStream) {
        super(context);
        DataInputStream in = new DataInputStream(inputStream);
        try {
            in.readShort();
            int curveCount = in.readShort();
            for (int c = 0; c < curveCount && c < 4; c++) {
                int pointCount = in.readShort();
                int[] xs = new int[pointCount];
                int[] ys = new int[pointCount];
                for (int p = 0; p < pointCount; p++) {
                    ys[p] = in.readShort();
                    xs[p] = in.readShort();
                }
                tables[c] = spline(xs, ys);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A missing curve is the identity.
        for (int c = 0; c < 4; c++) {
            if (tables[c] == null) {
                tables[c] = spline(new int[]{0, 255}, new int[]{0, 255});
            }
        }
    }

    @Override
    public void apply(int[] pixels) {
        int[] rgb = tables[0];
        int[] red = tables[1];
        int[] green = tables[2];
        int[] blue = tables[3];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xff000000)
                    | (rgb[red[(c >> 16) & 0xff]] << 16)
                    | (rgb[green[(c >> 8) & 0xff]] << 8)
                    | rgb[blue[c & 0xff]];
        }
    }

    /**
     * 256 outputs of the natural cubic spline through the points (given in rising x), clamped to 0..255;
     * inputs outside the first and last point take those points' outputs.
     */
    private static int[] spline(int[] xs, int[] ys) {
        int n = xs.length;
        double[] y2 = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (double) (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
            double p = sig * y2[i - 1] + 2;
            y2[i] = (sig - 1) / p;
            u[i] = (double) (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i]) - (double) (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
            u[i] = (6 * u[i] / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
        }
        for (int k = n - 2; k >= 0; k--) {
            y2[k] = y2[k] * y2[k + 1] + u[k];
        }

        int[] table = new int[256];
        int k = 0;
        for (int x = 0; x < 256; x++) {
            double y;
            if (x <= xs[0]) {
                y = ys[0];
            } else if (x >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (x > xs[k + 1]) {
                    k++;
                }
                double h = xs[k + 1] - xs[k];
                double a = (xs[k + 1] - x) / h;
                double b = (x - xs[k]) / h;
                y = a * ys[k] + b * ys[k + 1] + ((a * a * a - a) * y2[k] + (b * b * b - b) * y2[k + 1]) * h * h / 6;
            }
            table[x] = (int) Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}

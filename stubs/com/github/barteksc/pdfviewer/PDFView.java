// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer is not served here, and
// no PDF renderer is rebuilt): it takes the document's stream and, once loaded, shows a plain
// placeholder, a blank page on a grey ground. Only the members the app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    private final Paint pagePaint = new Paint();
    private boolean loaded;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setBackgroundColor(Color.LTGRAY);
        pagePaint.setColor(Color.WHITE);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loaded) return;
        // One A4-proportioned page, centred with a margin.
        float margin = getWidth() / 20f;
        float width = getWidth() - 2 * margin;
        float height = Math.min(width * 297 / 210, getHeight() - 2 * margin);
        canvas.drawRect(margin, margin, margin + width, margin + height, pagePaint);
    }

    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /** Only one placeholder page is shown, so the page to open on changes nothing. */
        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public void load() {
            try {
                // Closes the stream without reading it; the real view renders the document.
                stream.close();
            } catch (IOException ignored) {
            }
            loaded = true;
            invalidate();
        }
    }
}

/*
 * Displays a PDF bundled as a raw resource, whose id arrives in the intent's "rawId" extra;
 * onStart reads it and streams that resource into the layout's PDFView, starting at the first
 * page.
 */
package de.calrorix.merchant.modules.webview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.PDFView
import de.calrorix.merchant.R

class PdfViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)
    }

    override fun onStart() {
        super.onStart()
        val rawId = intent.getIntExtra("rawId", 0)

        // getIntExtra returns 0 when the extra is absent, so launching without an id throws here.
        if (rawId == 0) {
            throw IllegalArgumentException("require raw id")
        }

        findViewById<PDFView>(R.id.pdfView).apply {
            fromStream(this@PdfViewActivity.resources.openRawResource(rawId))
                    .defaultPage(0)
                    .load()
        }
    }
}

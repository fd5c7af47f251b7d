/*
 * Shows a menu screen inflated through view binding. It then loads four mipmap images with Coil
 * and wires three clickable layouts. Two of the layouts open WebActivity with different configured
 * document URLs under the same extra key, and the third opens AboutActivity. A private ImageView
 * extension builds and enqueues each image request.
 */
package com.quadalia.baccha

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.quadalia.baccha.databinding.DialogBinding
import com.cyvevik.net.AppConfig
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

class MainMenuFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it before then throws, so onActivityCreated depends on the
     * view having been created first.
     */
    private lateinit var binding: DialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding's views are nullable, so any image or layout that is missing from the
        // inflated layout is skipped without error.
        binding.imageOne?.setTo(R.mipmap.menu_image_one, true)
        binding.imageFour?.setTo(R.mipmap.menu_image_four)
        binding.imageThree?.setTo(R.mipmap.menu_image_three)
        binding.imageTwo?.setTo(R.mipmap.menu_image_two)

        binding.layoutThree?.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            // This is the same extra key that ConsentDialog uses, so WebActivity finds the URL the
            // same way whichever screen launched it.
            intent.putExtra(CipherUtil.decrypt("REZU"),
                AppConfig.docUrl2
            )
            startActivity(intent)
        }

        binding.layoutTwo?.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(
                CipherUtil.decrypt("REZU"),
                AppConfig.docUrl1
            )
            startActivity(intent)
        }

        binding.layoutOne?.setOnClickListener {
            val intent = Intent(context, AboutActivity::class.java)
            startActivity(intent)
        }
    }


}

// Loads the given resource into this view; the first image also gets the extra request options.
private fun ImageView.setTo(resId: Int, transformed: Boolean = false) {
    // Takes the shared loader tied to this context instead of creating a new loader for each
    // image.
    val loader = Coil.imageLoader(context)

    val request = ImageRequest.Builder(context)
    request.data(resId)
    request.target(this)
    if (transformed) {
        request.crossfade(true)
        request.transformations(CircleCropTransformation())
    }

    // enqueue returns at once, and the image appears in the view only after the load finishes.
    loader.enqueue(request.build())
}

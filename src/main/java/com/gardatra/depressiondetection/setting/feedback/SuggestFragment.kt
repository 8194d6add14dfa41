/*
 * Builds a feedback form where the user picks an app module from a bottom menu, describes the
 * problem and attaches up to five images. It then hands the images and a FeedbackRequest to the
 * hosting FeedbackActivity. The images list backs the RecyclerView adapter directly, and a null
 * entry at its end is drawn as the add button. The picker callback and the delete handler both
 * edit that list in place and then call notifyDataSetChanged. Picking a module and editing the
 * text both call updateButton, which keeps the submit button enabled only when both fields are
 * filled.
 */
package com.gardatra.depressiondetection.setting.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.databinding.FragmentSuggestBinding
import com.gardatra.depressiondetection.databinding.ItemFeedbackImageBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.model.entity.FeedbackRequest
import com.kongzue.dialogx.dialogs.BottomMenu
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.utils.FToastUtils
import com.luck.picture.lib.entity.LocalMedia

class SuggestFragment : Fragment() {
    private lateinit var binding: FragmentSuggestBinding
    private lateinit var viewModel: FeedbackViewModel
    // A trailing null entry is the "add image" slot.
    val images = mutableListOf<UploadImage?>(null)
    /**
     * Cap on real images. When the cap is reached, the trailing null add slot is left out, so the
     * grid shows no add button.
     */
    val maxNumber = 5
    lateinit var adapter: SimpleAdapter<UploadImage?, ItemFeedbackImageBinding>
    private val modules: List<String> by lazy {
        listOf(getString(R.string.login), getString(R.string.home), getString(R.string.test),
            getString(R.string.cbt_treat), getString(R.string.pay),
            getString(R.string.report), getString(R.string.my))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSuggestBinding.inflate(inflater)
        // Scoped to the activity, so the same instance is shared with any other owner that uses
        // this activity.
        viewModel = ViewModelProvider(requireActivity())[FeedbackViewModel::class.java]
        initView()

        return binding.root
    }

    private fun initView() {
        // The images list is passed as it stands, including any trailing null add slot.
        binding.btnSubmit.onClick(scope = lifecycleScope) {
            (requireActivity() as FeedbackActivity).sendEmail(
                images, FeedbackRequest(getString(R.string.use_suggestion), binding.tvModule.text.toString(), null, binding.etProblem.text.toString(), null)
            )
        }

        binding.selectModule.onClick(scope = lifecycleScope) {
            BottomMenu.show(modules).setMessage("").setOnMenuItemClickListener { _, text, _ ->
                binding.tvModule.text = text
                updateButton()
                false
            }
        }

        binding.etProblem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                updateButton()
            }
        })

        adapter = SimpleAdapter(images, { _, _ -> }, { oldItem, newItem ->
            oldItem == newItem
        }, R.layout.item_feedback_image, { index, item, binding ->
            if (item == null) {
                Glide.with(this@SuggestFragment).load(R.drawable.ic_add_image).into(binding.imageView)
                binding.ivDelete.visibility = View.GONE
                binding.imageView.onClick(scope = lifecycleScope) {
                    // Only entries with a non-empty path count, so the null slot is skipped. With
                    // 3 images, the picker is asked for at most 2.
                    val count = images.filter { it?.path?.isNotEmpty() == true }.size
                    CollectUtil.selectImage(this@SuggestFragment, 0, maxNumber - count, object : SelectCallback {
                        override fun onGet(result: List<LocalMedia>) {
                            // Drops the trailing null add slot so new images are appended before
                            // it. The slot is added back below only if room remains. Example: 3
                            // images plus null, picking 2, gives 5 images and no slot.
                            images.removeLast()
                            result.forEach {
                                if (images.size < maxNumber) {
                                    images.add(UploadImage(it.compressPath))
                                }
                            }
                            if (images.size < maxNumber) {
                                images.add(null)
                            }
                            adapter.notifyDataSetChanged()
                        }

                        override fun onFailed(error: String) {
                            LogUtils.e("failed")
                            FToastUtils.showShort(error)
                        }
                    })
                }
            } else {
                Glide.with(this@SuggestFragment).load(item.path).into(binding.imageView)
                // Clears the add-slot click handler that a recycled view may still carry from
                // showing the null slot.
                binding.imageView.setOnClickListener(null)
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivDelete.onClick(scope = lifecycleScope) {
                    // If the list had been full, it ends without a null after removal, so an add
                    // slot is restored. For example, deleting one of 5 images leaves 4 and appends
                    // null.
                    images.removeAt(index)
                    if (images.last() != null) {
                        images.add(null)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
        binding.recyclerView.let {
            it.adapter = adapter
            // Four columns, so a full set of five images wraps into a second row.
            it.layoutManager = GridLayoutManager(requireContext(), 4)
        }

    }

    private fun updateButton() {
        // Runs after each module pick and each text change, so the button tracks both fields.
        // Whitespace-only problem text counts as empty.
        binding.btnSubmit.isEnabled = binding.tvModule.text != getString(R.string.not_set) && binding.etProblem.text.toString().trim().isNotEmpty()
    }
}

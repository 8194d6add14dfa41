/*
 * Collects a problem report (module, frequency, description) plus up to five images, and hands
 * them to the host FeedbackActivity's sendEmail on submit, so the fragment must be hosted by that
 * activity. Module and frequency are chosen from bottom menus. Each choice, and each description
 * edit, re-runs updateButton to decide whether submit is enabled. The images list backs a
 * four-column grid whose trailing null entry is the "add" tile; picking and deleting edit that
 * list, then rebind every cell.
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
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.databinding.FragmentProblemBinding
import com.gardatra.depressiondetection.databinding.ItemFeedbackImageBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.model.entity.FeedbackRequest
import com.gardatra.depressiondetection.utils.FToastUtils
import com.kongzue.dialogx.dialogs.BottomMenu
import com.luck.picture.lib.entity.LocalMedia

/**
 * 问题意见
 */
class ProblemFragment : Fragment() {

    /**
     * Starts with a single null, so the grid first shows only the add tile. A null entry is a
     * placeholder, not an image, and sits only at the end while fewer than maxNumber images exist.
     */
    val images = mutableListOf<UploadImage?>(null)
    private lateinit var viewModel: FeedbackViewModel
    lateinit var adapter: SimpleAdapter<UploadImage?, ItemFeedbackImageBinding>
    /**
     * Cap on real images; once reached, no add tile is kept.
     */
    private val maxNumber = 5
    private lateinit var binding: FragmentProblemBinding
    /**
     * Resolved lazily because getString needs an attached context; list order is the menu order.
     */
    private val modules by lazy {
        listOf(
            getString(R.string.login),
            getString(R.string.home),
            getString(R.string.test),
            getString(R.string.cbt_treat),
            getString(R.string.pay),
            getString(R.string.report),
            getString(R.string.my),
        )
    }
    private val frequencies by lazy {
        listOf(
            getString(R.string.frequency_every),
            getString(R.string.frequency_large),
            getString(R.string.frequency_little),
            getString(R.string.frequency_once),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProblemBinding.inflate(inflater)
        // Scoped to the host activity rather than this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(FeedbackViewModel::class.java)
        initView()
        return binding.root
    }

    private fun initView() {
        // Passes the images list as it is, so a trailing null placeholder may be part of it.
        binding.btnSubmit.onClick(scope = lifecycleScope) {
            (requireActivity() as FeedbackActivity).sendEmail(
                images, FeedbackRequest(
                    getString(R.string.problem_encountered),
                    binding.tvModule.text.toString(),
                    binding.tvFrequency.text.toString(),
                    binding.etProblem.text.toString(),
                    null
                )
            )
        }
        binding.selectModule.onClick(scope = lifecycleScope) {
            BottomMenu.show(modules).setMessage("")
                .setOnMenuItemClickListener { dialog, text, index ->
                    binding.tvModule.text = text
                    // The picked label may no longer equal the not_set text, so the submit state
                    // is rechecked.
                    updateButton()
                    false
                }
        }
        binding.selectFrequency.onClick(scope = lifecycleScope) {
            BottomMenu.show(frequencies).setMessage("")
                .setOnMenuItemClickListener { dialog, text, index ->
                    binding.tvFrequency.text = text
                    updateButton()
                    false
                }
        }
        binding.etProblem.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only this callback is used, so the check runs once per finished edit.
            override fun afterTextChanged(s: Editable?) {
                updateButton()
            }
        })

        // The last lambda binds each cell by position: a null item becomes the add tile, any other
        // item a thumbnail with a delete icon.
        adapter = SimpleAdapter<UploadImage?, ItemFeedbackImageBinding>(
            images,
            { t, vb ->
            },
            { oldItem, newItem ->
                oldItem == newItem
            },
            R.layout.item_feedback_image,
            { index, item, vb ->
                if (item == null) {
                    // 添加图片
                    Glide.with(this@ProblemFragment)
                        .load(R.drawable.ic_add_image)
                        .into(vb.imageView)
                    vb.ivDelete.visibility = View.GONE
                    vb.imageView.onClick(scope = lifecycleScope) {
                        // The count passed is the number of free slots, e.g. two images with paths
                        // leave 5 - 2 = 3.
                        CollectUtil.selectImage(
                            this@ProblemFragment,
                            0,
                            maxNumber - images.filterNotNull().filter { it.path.isNotEmpty() }.size,
                            object : SelectCallback {
                                override fun onGet(result: List<LocalMedia>) {
                                    // Drops the trailing placeholder so new images go before the
                                    // add tile; it is last whenever the add tile was tapped.
                                    images.removeLast()
                                    result.forEach {
                                        // Also discards results beyond the cap: with 3 images,
                                        // removing null leaves 3, three picks add only 2, reaching
                                        // 5, so no null is re-added.
                                        if (images.size < maxNumber) {
                                            // Stores the compressed file path; the second field is
                                            // left null.
                                            images.add(UploadImage(it.compressPath, null))
                                        }
                                    }
                                    if (images.size < maxNumber) {
                                        images.add(null)
                                    }
                                    // The list changes at several positions, so every cell is
                                    // rebound.
                                    adapter.notifyDataSetChanged()
                                }

                                override fun onFailed(message: String) {
                                    LogUtils.e("failed")
                                    FToastUtils.showShort(message)
                                }
                            })
                    }
                } else {
                    // 只显示删除小图标
                    Glide.with(this@ProblemFragment)
                        .load(item.path)
                        .into(vb.imageView)
                    // Clears the add-tile click a recycled view may still carry.
                    vb.imageView.setOnClickListener(null)
                    vb.ivDelete.visibility = View.VISIBLE
                    vb.ivDelete.onClick(scope = lifecycleScope) {
                        // Uses the position captured at bind time, which stays valid because every
                        // change rebinds all cells. Example: deleting one of five images leaves
                        // four with no null, so a placeholder is appended below.
                        images.removeAt(index)
                        // 删除后最后一张图片不是 null，则在末尾添加 null
                        if (images.last() != null) {
                            images.add(null)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            })
        binding.recyclerView.adapter = adapter
        // Four columns, so five entries fill one row and start a second.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
    }

    private fun updateButton() {
        // Enabled only when both labels differ from the not_set text and the description has
        // non-whitespace text; "   " keeps it disabled.
        binding.btnSubmit.isEnabled =
            binding.tvModule.text != getString(R.string.not_set) &&
            binding.tvFrequency.text != getString(R.string.not_set) &&
            binding.etProblem.text.toString().trim().isNotEmpty()
    }
}

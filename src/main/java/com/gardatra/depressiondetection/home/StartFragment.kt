/*
 * Decides where the user goes when the home screen opens, by asking the shared HomeViewModel for
 * uncompleted tables and branching on organization membership, pending tables, personal info
 * columns and whether the config is fixed. Each branch either opens a HomeActivity page, loads
 * history batches, or shows a non-cancelable dialog whose buttons retry the request or finish the
 * activity. A retry calls the same method again, so a failing request can repeat until the user
 * leaves.
 */
package com.gardatra.depressiondetection.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.gardatra.depressiondetection.databinding.FragmentStartHomeBinding
import com.gardatra.depressiondetection.extentions.ui

class StartFragment : Fragment(){
    /**
     * Obtained from the activity's ViewModelProvider, so this is the same instance the host
     * activity gets, and the data it fetches stays in the activity scope.
     */
    private lateinit var viewModel: HomeViewModel
    private lateinit var binding: FragmentStartHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val localBinding = FragmentStartHomeBinding.inflate(inflater)
        binding = localBinding

        //使用 Activity 作用域来初始化
        viewModel =ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)

        // The lookup runs on every view creation, so coming back to this fragment repeats it.
        getUncompletedTables()

        return binding.root
    }
    /**
     * The cast fails if the fragment is hosted by any activity other than HomeActivity, and all
     * navigation here goes through it.
     */
    private fun hostActivity() = requireActivity() as HomeActivity

    private fun getUncompletedTables(){
        ui(this) {
            val result = viewModel.getUncompletedTables()
            if (result.isOk()) {
                // If the request succeeds but the view model holds no data, no dialog is shown and
                // the user stays on the start view.
                val uncompletedTables =
                    viewModel.uncompletedTables ?: return@ui
                // There are three cases. A member with pending tables is asked to start, a member
                // with none goes on to history batches, and anyone else can only exit.
                if (uncompletedTables.isOrgMember == 1 && !uncompletedTables.tables.isNullOrEmpty()) {
                    MaterialDialog(requireContext())
                        .message(text = "查询到您属于${uncompletedTables.orgName ?: ""}机构下的用户，是否要进入测试？\n" +
                                "如若信息有误，请联系您的机构管理员或发送您正确的手机号和您正确的所属机构名称至邮箱service@org.example"
                        )
                        .positiveButton {
                            //个人信息列不为空时先进入个人资料页
                            if (!uncompletedTables.personalInfoCol.isNullOrEmpty()) {
                                // Personal info comes before the test setup check.
                                hostActivity().startInfoPage()
                            } else {
                                // 查看测试是否设置完成，完成则直接进入待填问卷页面，否则先进入选择测试的页面
                                val isFixed = uncompletedTables.configFixed ?: 0 == 1
                                // Only a configFixed of exactly 1 counts as fixed. A null becomes
                                // 0, so a missing value sends the user to the select page.
                                if (!isFixed) {
                                    hostActivity().startSelectPage()
                                } else {
                                    hostActivity().startTodoTestPage()
                                }
                            }
                        }
                        .negativeButton {
                            hostActivity().finish()
                        }
                        .cancelable(false)
                        .show()
                } else if (uncompletedTables.isOrgMember == 1) {
                    // If this load succeeds, the host enables the self-center entry.
                    getHistoryBatches()
                } else {
                    MaterialDialog(requireContext())
                        .message(text = "很抱歉，查询不到您的所属机构，无法进行测试。\n如若查询有误，请联系您所属机构的管理员正确上传名单")
                        .positiveButton {
                            hostActivity().finish()
                        }
                        .cancelable(false)
                        .show()
                }
            } else {
                // The dialog can't be cancelled, so the user must retry or leave the activity.
                MaterialDialog(requireContext())
                    .message(text = "查询用户信息失败，点击按钮\"重试\"\n" + result.error())
                    .positiveButton {
                        getUncompletedTables()
                    }
                    .negativeButton {
                        hostActivity().finish()
                    }
                    .cancelable(false)
                    .show()
            }
        }

    }

    private fun getHistoryBatches(){
        ui(this){
            val result = viewModel.getHistoryBatches()
            if (result.isOk()){
                hostActivity().enableSelfCenterTv()
            } else {
                MaterialDialog(requireContext())
                    .message(text = "获取个人信息失败，点击按钮\"重试\" \n"+result.error())
                    .positiveButton{
                        getHistoryBatches()
                    }
                    .negativeButton{
                        hostActivity().finish()
                    }
                    .cancelable(false)
                    .show()
            }
        }
    }


}

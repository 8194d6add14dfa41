/*
 * Lists the tables of one category in a two-column grid, taking the category from the integer
 * "type" extra that launch puts on the intent. Rows come from the table-info DAO's live query, the
 * same table HomeViewModel replaces, and each emission is filtered to that category before it goes
 * to SimpleAdapter. The category also picks the screen title and each card's label and background
 * colour, and tapping a card opens TableDetailActivity with that table's code.
 */
package com.gardatra.depressiondetection.main.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.databinding.ActivityTablesBinding
import com.gardatra.depressiondetection.databinding.ItemOtherTableBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.main.detail.TableDetailActivity
import com.gardatra.depressiondetection.model.AppDatabase
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.gardatra.depressiondetection.utils.UiUtil
import kotlinx.coroutines.delay

class TablesActivity : AppCompatActivity() {

    lateinit var binding: ActivityTablesBinding
    private var type: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this,0)
        binding = ActivityTablesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields -1, which matches neither known category, so the title and card
        // labels stay empty, cards are white and only tables whose type is -1 would be listed.
        type = intent?.getIntExtra("type", -1)

        initView()
    }

    private fun initView() {
        binding.tvTitle.text = title(type)
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener {
            // Only stops the refresh indicator after a fixed delay
            ui {
                delay(2000)
                binding.refreshLayout.isRefreshing = false
            }
        }
        // The adapter gets a click handler, an item comparison built on isSameWith, the item
        // layout, and a binder that fills each card from the item and this screen's type.
        val simpleAdapter = SimpleAdapter<TableInfo, ItemOtherTableBinding>(
            { _, item -> TableDetailActivity.launch(this, item.code, true) },
                { old, new ->
                    old.isSameWith(new)
                },
                R.layout.item_other_table,
                { item, binding ->
                    binding.card.setCardBackgroundColor(bgColor(type))
                    binding.tvTitle.text = itemTitle(type)
                    binding.tvName.text = item.name
                }
        )
        binding.recyclerView.adapter = simpleAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(TableItemDecoration())

        AppDatabase.getInstance(this).tableInfoDao().loadItemsLive().observe(this, Observer {
            LogUtils.e(it.size,type)
            // Each emission is rebuilt into a fresh list of the rows whose type equals this
            // screen's type; for example, launch(context, 2) keeps only type-2 tables, shown on
            // bg_other_table cards.
            simpleAdapter.update(ArrayList<TableInfo>().apply {
                it.forEach { table->
                    if(table.type == type) this.add(table)
                }
            })
        })
    }

    companion object{
        fun launch(context: Context,type:Int){
            context.startActivity(Intent(context,TablesActivity::class.java).apply {
                this.putExtra("type",type)
            })
        }
    }

    /**
     * Categories 1 and 2 map to their own colour resources, and any other value, including null or
     * -1, falls back to white.
     */
    private fun bgColor(type: Int?):Int = when {
        type == 1 -> this.getColor(R.color.bg_self_table)
        type == 2 -> this.getColor(R.color.bg_other_table)
        else -> Color.WHITE
    }

    private fun itemTitle(type: Int?):String = when {
        type == 1 -> this.getString(R.string.self_tab)
        type == 2 -> this.getString(R.string.other_tab)
        else -> ""
    }

    private fun title(type: Int?):String = when {
        type == 1 -> this.getString(R.string.self_table)
        type == 2 -> this.getString(R.string.other_table)
        else -> ""
    }
}

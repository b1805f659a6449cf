/*
 * onCreate reads the extras, points the list at shownFiles and then calls the subclass's
 * loadFiles, whose search ends in onResult. onResult stores the directories and fills the spinner,
 * and showFolder refills shownFiles from them for the chosen spinner position. Taps come back
 * through onFileClicked, which keeps selectedFiles and each file's selected flag in step; Send
 * passes selectedFiles to returnFiles.
 */
package com.pelvonex.howzit.filepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.filepicker.adapter.FilePickAdapter;
import com.pelvonex.howzit.filepicker.filter.callback.FilterResultCallback;
import com.pelvonex.howzit.filepicker.filter.entity.BaseFile;
import com.pelvonex.howzit.filepicker.filter.entity.Directory;

import java.util.ArrayList;
import java.util.List;

/**
 * The pickers' common screen: the found files (all folders, or one folder chosen in the spinner
 * when "isNeedFolderList" is set), up to "MaxNumber" of them selected by tapping (a tap past the
 * limit drops the earliest pick), and Send returning them under the subclass's result key.
 * "ReceiverName" names the person the files go to in the title.
 */
public abstract class BaseFilePickActivity<T extends BaseFile> extends AppCompatActivity implements FilterResultCallback<T>, FilePickAdapter.OnFilePickListener<T> {

    @BindView(R.id.imageViewBackButton)
    ImageView imageViewBackButton;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.imageViewCamera)
    ImageView imageViewCamera;
    @BindView(R.id.textViewDone)
    TextView textViewDone;
    @BindView(R.id.spinnerFolder)
    Spinner spinnerFolder;
    @BindView(R.id.recyclerViewFiles)
    RecyclerView recyclerViewFiles;
    @BindView(R.id.textViewEmpty)
    TextView textViewEmpty;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Read once in onCreate and defaults to 1, so with the default each new pick replaces the
     * previous one.
     */
    protected int maxNumber;
    protected List<Directory<T>> directories = new ArrayList<>();
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced,
     * and each change is followed by notifyDataSetChanged.
     */
    protected ArrayList<T> shownFiles = new ArrayList<>();
    /**
     * Kept in tap order: index 0 is the oldest pick and the first one dropped when the limit is
     * reached.
     */
    protected ArrayList<T> selectedFiles = new ArrayList<>();
    private FilePickAdapter<T> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_pick);
        ButterKnife.bind(this);
        maxNumber = getIntent().getIntExtra("MaxNumber", 1);
        String receiverName = getIntent().getStringExtra("ReceiverName");
        textViewTitle.setText(receiverName != null ? "Send to " + receiverName : "Select");
        spinnerFolder.setVisibility(getIntent().getBooleanExtra("isNeedFolderList", false) ? View.VISIBLE : View.GONE);
        adapter = new FilePickAdapter<>(this, shownFiles, this);
        recyclerViewFiles.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFiles.setAdapter(adapter);
        // Stays visible until onResult arrives. loadFiles runs last so the adapter and views
        // already exist when the result comes back.
        progressBar.setVisibility(View.VISIBLE);
        loadFiles();
    }

    /**
     * Starts the search; its result arrives in onResult.
     */
    protected abstract void loadFiles();

    /**
     * The result extra under which the picked list goes back.
     */
    protected abstract String getResultKey();

    @Override
    public void onResult(List<Directory<T>> directories) {
        progressBar.setVisibility(View.GONE);
        // Replaced by the callback's list; addFile later inserts into this list.
        this.directories = directories;
        List<String> folderNames = new ArrayList<>();
        // Position 0 is "All", so directory i sits at spinner position i + 1, an offset that
        // showFolder undoes.
        folderNames.add("All");
        for (Directory<T> directory : directories) {
            folderNames.add(directory.getName());
        }
        spinnerFolder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, folderNames));
        spinnerFolder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showFolder(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Fills the list at once for the spinner's current position, without waiting for a
        // selection event.
        showFolder(spinnerFolder.getSelectedItemPosition());
    }

    /**
     * 0 shows every folder's files, n the files of directories[n - 1].
     */
    private void showFolder(int position) {
        shownFiles.clear();
        for (int i = 0; i < directories.size(); i++) {
            // position <= 0 covers "All" and also the -1 that a spinner with no selection reports.
            // Example: position 2 keeps only directories[1].
            if (position <= 0 || position - 1 == i) {
                shownFiles.addAll(directories.get(i).getFiles());
            }
        }
        textViewEmpty.setVisibility(shownFiles.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Example with MaxNumber 2: tapping A, then B, then C drops A (it is unmarked and removed from
     * index 0), leaving B and C selected. Tapping a file that is already selected unselects it.
     * Removal matches the same object, which works because shownFiles and selectedFiles hold the
     * same instances.
     */
    @Override
    public void onFileClicked(T file) {
        if (file.isSelected()) {
            file.setSelected(false);
            selectedFiles.remove(file);
        } else {
            if (selectedFiles.size() >= maxNumber) {
                selectedFiles.remove(0).setSelected(false);
            }
            file.setSelected(true);
            selectedFiles.add(file);
        }
        // Refreshes every row, because a drop past the limit changes a row other than the one
        // tapped.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds a file found outside the search (a video just recorded) at the top of the list.
     */
    protected void addFile(T file) {
        // When nothing has been found yet, an unnamed directory is created to hold the file.
        if (directories.isEmpty()) {
            directories.add(new Directory<T>());
        }
        // The file goes into the first directory, so it shows under "All" and under the first
        // folder's position; the spinner's names are not rebuilt.
        directories.get(0).getFiles().add(0, file);
        showFolder(spinnerFolder.getSelectedItemPosition());
    }

    /**
     * The files are parcelled together with their selected flag; setResult(RESULT_OK) followed by
     * finish closes the picker.
     */
    protected void returnFiles(ArrayList<T> files) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(getResultKey(), files);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.imageViewBackButton, R.id.textViewDone, R.id.imageViewCamera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewBackButton:
                onBackPressed();
                break;
            case R.id.textViewDone:
                // Send with nothing picked only shows a toast and leaves the screen open.
                if (selectedFiles.isEmpty()) {
                    Toast.makeText(this, "Select first", Toast.LENGTH_SHORT).show();
                } else {
                    returnFiles(selectedFiles);
                }
                break;
            case R.id.imageViewCamera:
                onCameraClicked();
                break;
        }
    }

    /**
     * Does nothing here; VideoPickActivity overrides it to record a video.
     */
    protected void onCameraClicked() {
    }
}

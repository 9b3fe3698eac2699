/*
 * Shows every document of the current task data as a list, handing the documents and all task
 * lines to MultiTypeListAdapter. onAttach takes the presenter from the hosting
 * TasksListSynetorActivity and requires the context to implement OrderCallbacks. onCreate reads
 * settings from that presenter, and onCreateView reads settings to build the list, so the fragment
 * needs an arguments bundle.
 */
package app.documents;

import app.navigation.AppUtils;
import app.adapters.MultiTypeListAdapter;
import app.databinding.FragmentListBinding;
import app.wms.view.Builder;
import app.wms.view.WmsController;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.DocumentItem;
import com.norlanix.R;
import com.norlanix.TaskData2;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentsListFragment extends Fragment
{
	@Override
	public final View onCreateView( final LayoutInflater inflater, final ViewGroup container , Bundle savedInstanceState)
	{
		final View root = getLayoutInflater().inflate( 2131493022, null, false );
		final View second = AppUtils.findChildViewById( root, R.id.fragment_list_recycler_view );
		if( second == null )
		{
			// Only the recycler view is required here, and the message names its resource.
			throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName( R.id.fragment_list_recycler_view ) );
		}
		binding = new FragmentListBinding( (ConstraintLayout)root, (RecyclerView)second );
		
		final DocumentItem[] items = settings.DocumentsDescription;
		final List<DocumentItem> taskItems = new ArrayList<>( items.length );
		
		for( final DocumentItem current : items )
		{
			// A null entry in DocumentsDescription throws NullPointerException here, so the
			// adapter never receives a null document.
			taskItems.add( (DocumentItem) Objects.requireNonNull(current) );
		}
		
		// The adapter gets a read-only view: any attempt to change the list throws
		// UnsupportedOperationException.
		final List<DocumentItem> unmodifiableItems = Collections.unmodifiableList( taskItems );
		
		binding.root.getContext();
		binding.recyclerView.setLayoutManager( new LinearLayoutManager( getContext() ) );
		// Mode 2 with a Builder given 27 and this fragment. The task list is passed as it is
		// stored in settings, not as a copy.
		binding.recyclerView.setAdapter( new MultiTypeListAdapter( unmodifiableItems, settings.portionTask,
				                                                   new Builder( 27, this ), 2 ));
		
		return binding.root;
	}
	
	/**
	 * Called when the fragment is attached to its context
	 *
	 * @param context context of the activity
	 */
	@Override
	public final void onAttach( final Context context )
	{
		super.onAttach( context );
		
		// The result of i() must be a TasksListSynetorActivity; onCreate reads this model.
		model = (( TasksListSynetorActivity) getContext()).presenter;
		
		try
		{
			listener = (OrderCallbacks) context;
		}
		catch( ClassCastException e )
		{
			throw new ClassCastException(context.toString() + " должен реализовывать интерфейс onChoiseOrderCallbacks");
		}
	}
	
	/**
	 * Clears the arguments and takes the task data from the model
	 *
	 * @param savedInstanceState saved state of the fragment
	 */
	@Override
	public final void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		Bundle par = getArguments();
		// Without any arguments settings stays null, and onCreateView then fails when it reads
		// settings.DocumentsDescription.
		if( par != null )
		{
			par.clear();
			
			settings = (TaskData2) model.model;
		}
	}

	/**
	 * fragment listener
	 */
	public OrderCallbacks listener;
	/**
	 * fragment layout
	 */
	public FragmentListBinding binding;
	/**
	 * task data shown in the list
	 */
	public TaskData2 settings;
	/**
	 * model
	 */
	public WmsController model;
	
	
}

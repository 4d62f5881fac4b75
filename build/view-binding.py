#!/usr/bin/env python3
"""Writes the view-binding classes for the layouts, as the Android build does.

Usage: view-binding.py LAYOUT_DIR OUT_DIR APP_PACKAGE
One class per layout (activity_main.xml -> <package>.databinding.ActivityMainBinding) with a field per
view that has an id (an <include> with an id gives the included layout's binding), getRoot(), inflate
and bind.
"""
import os
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
VIEW_PACKAGE = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                'TextureView': 'android.view', 'WebView': 'android.webkit'}


def camel(name, upper=False):
    parts = [p for p in name.replace('.', '_').split('_') if p]
    text = ''.join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in ('fragment', 'merge'):
        return 'android.view.View'
    return VIEW_PACKAGE.get(tag, 'android.widget') + '.' + tag


def layout_id(value):
    return value.split('/', 1)[1] if value and '/' in value else None


def write(layout_dir, out_dir, package, file_name):
    name = file_name[:-4]
    root = ET.parse(os.path.join(layout_dir, file_name)).getroot()
    cls = camel(name, True) + 'Binding'
    fields = []  # (java type, field name, id name, included binding or None)
    for element in root.iter():
        view_id = layout_id(element.get(ANDROID + 'id'))
        if not view_id or any(f[2] == view_id for f in fields):
            continue
        if element.tag == 'include':
            binding = package + '.databinding.' + camel(layout_id(element.get('layout')), True) + 'Binding'
            fields.append((binding, camel(view_id), view_id, binding))
        else:
            fields.append((view_class(element.tag), camel(view_id), view_id, None))
    root_type = 'android.view.View' if root.tag in ('merge', 'include') else view_class(root.tag)
    lines = [f'package {package}.databinding;', '',
             'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
             f'import {package}.R;', '',
             f'public final class {cls} implements androidx.viewbinding.ViewBinding {{',
             f'  private final {root_type} rootView;']
    lines += [f'  public final {t} {f};' for t, f, _, _ in fields]
    lines += ['', f'  private {cls}(View rootView) {{', f'    this.rootView = ({root_type}) rootView;']
    for t, f, i, binding in fields:
        view = f'rootView.findViewById(R.id.{i})'
        lines.append(f'    this.{f} = ' + (f'{binding}.bind({view});' if binding else f'({t}) {view};'))
    lines += ['  }', '',
              '  @Override', f'  public {root_type} getRoot() {{', '    return rootView;', '  }', '',
              f'  public static {cls} inflate(LayoutInflater inflater) {{', '    return inflate(inflater, null, false);', '  }', '',
              f'  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{',
              f'    View root = inflater.inflate(R.layout.{name}, parent, false);',
              '    if (attachToParent) {', '      parent.addView(root);', '    }', '    return bind(root);', '  }', '',
              f'  public static {cls} bind(View rootView) {{', f'    return new {cls}(rootView);', '  }', '}', '']
    with open(os.path.join(out_dir, cls + '.java'), 'w', encoding='utf-8') as out:
        out.write('\n'.join(lines))


def main():
    layout_dir, out_root, package = sys.argv[1:4]
    out_dir = os.path.join(out_root, *package.split('.'), 'databinding')
    os.makedirs(out_dir, exist_ok=True)
    for file_name in sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []:
        if file_name.endswith('.xml'):
            write(layout_dir, out_dir, package, file_name)


if __name__ == '__main__':
    main()
